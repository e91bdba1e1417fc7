/*
 * Keeps resource lists in a local greenDAO table in step with the server and shows them in a
 * ResourceListView. The request methods send the flag last stored in PrefsHelper under
 * "chancates_" or "cates_" plus the id. When no local rows exist or the response carries a
 * different flag, they replace those rows and store the new flag. They then call a load method,
 * which queries the table asynchronously and passes the rows to the view. Every subscription and
 * request is bound to FragmentEvent.DESTROY so it ends with the fragment.
 */
package com.eldero.android.product.component.resource;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.exception.ApiException;
import com.eldero.android.complat.observer.BaseObserver;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class ResourcePresenter extends Presenter<ResourceListView, FragmentEvent> {

    private ResourceRepository repository;

    public ResourcePresenter() {
        repository = new ResourceRepository();
    }

    /**
     * Queries by channel, ascending by OrderId. A non-empty flag also filters on IsTop equal to
     * flag, so flag "0" yields the non-top rows and sends them to showChildResources.
     */
    public void loadChannelResources(String categoryId, String flag) {
        repository.queryResourcesAsc(categoryId, flag).compose(getModel().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> data) {
                // An empty or null result leaves the view untouched.
                if (data != null && data.size() > 0) {
                    if (flag == null || "".equals(flag) || "1".equals(flag)) {
                        // The view may already be detached when the query completes.
                        if (getView() != null) {
                            getView().showResources(data);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showChildResources(data);
                        }
                    }
                }
            }
            // Failures are ignored, and the view is left as it was.
            @Override
            public void onFailure(ApiException e) {

            }
        });
    }
    /**
     * Same routing as loadChannelResources, but rows come back in descending OrderId order.
     */
    public void loadCateResourcesDesc(String categoryId, String flag) {
        repository.queryResourcesDesc(categoryId, flag).compose(getModel().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> data) {
                if (data != null && data.size() > 0) {
                    if (flag == null || "".equals(flag) || "1".equals(flag)) {
                        if (getView() != null) {
                            getView().showResources(data);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showChildResources(data);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }


    /**
     * Matches CateId against channelId and ParId against parId. Unlike the channel loads, it
     * passes an empty list on to showResources.
     */
    public void loadLocalResources(String channelId, String parId) {
        repository.queryResourcesByParent(channelId,parId).compose(getModel().bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<List<ResourceBean>>() {
            @Override
            public void onSuccess(List<ResourceBean> data) {
                if(getView() != null) {
                    getView().showResources(data);
                }
            }
            @Override
            public void onFailure(ApiException e) {

            }
        });
    }
    public void requestChannelResources(final String channelId, final String flag) {
        // Defaults to "-1" when no flag has been stored for this channel yet. This stored value,
        // not the flag argument, is sent to the server.
        String realFlag = PrefsHelper.getInstance().getString("chancates_" + channelId, "-1");
        repository.requestChannelCates().addParam("channelid",channelId).addParam("flag", realFlag).getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (StringUtils.isEmpty(data))
                    return;
                ResourceResult result = new ResourceParser().parseResourceGroup(data, channelId, true);
                if (result == null) {
                    return;
                }
                // The flag argument is used only for the reload call below.
                String responseFlag = result.getFlag();
                List<ResourceBean> localResources =
                        GreenDaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId)).build().list();
                // Example: with stored "-1", response "12" and cached rows, the flags differ, so
                // the cache is replaced. With matching flags and cached rows, nothing is written
                // or reloaded.
                if (localResources == null || localResources.size() == 0 || (responseFlag != null && !responseFlag.equals(realFlag))) {
                    // Stored before the rows are replaced, so the next request sends the new flag.
                    PrefsHelper.getInstance().put("chancates_" + channelId, responseFlag);
                    // The channel's old rows are deleted first, so the new rows replace them
                    // rather than adding to them.
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.ChannelId.eq(channelId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    if (result.getResources() != null){
                        GreenDaoManager.getInstance().getResourceDao().insertInTx(result.getResources());
                    }
                    // The view is reloaded only when the cache changed.
                    loadChannelResources(channelId, flag);
                }
            }

            @Override
            public void onFailure(int status_code, String msg) {

            }
        });
    }

    /**
     * Same cache-refresh flow as requestChannelResources, keyed by "cates_" and CateId instead of
     * the channel.
     */
    public void requestCateResources(final String categoryId) {

        String realFlag = PrefsHelper.getInstance().getString("cates_" + categoryId, "-1");
        repository.requestCates(categoryId, realFlag).getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (StringUtils.isEmpty(data))
                    return;
                ResourceResult result = new ResourceParser().parseResourceGroup(data, categoryId, false);
                if (result == null) {
                    return;
                }
                String responseFlag = result.getFlag();
                List<ResourceBean> localResources =
                        GreenDaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.CateId.eq(categoryId)).build().list();
                if (localResources == null || localResources.size() == 0 || (responseFlag != null && !responseFlag.equals(realFlag))) {
                    PrefsHelper.getInstance().put("cates_" + categoryId, responseFlag);
                    GreenDaoManager.getInstance().getResourceDao().queryBuilder().where(ResourceBeanDao.Properties.CateId.eq(categoryId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getResourceDao().insertInTx(result.getResources());
                }
                // Runs whether or not the cache changed, showing rows whose CateId and ParId both
                // equal categoryId.
                loadLocalResources(categoryId,categoryId);
            }

            @Override
            public void onFailure(int status_code, String msg) {
            }
        });
    }


    /**
     * Returns at once; the repository writes on its own thread.
     */
    public void saveResource(ResourceBean resourceBean, String flag) {
        repository.saveResource(resourceBean, flag);
    }

    /**
     * The repository also renumbers each bean's orderId to its list index before saving.
     */
    public void saveResources(List<ResourceBean> resources, String flag) {
        repository.saveResources(resources, flag);
    }
}
