/*
 * Coordinates the subscription screen: it fetches categories, subcategories and the user's
 * subscriptions from the server, stores them with greenDAO, and passes query results or errors to
 * a SubscribeView. Network callbacks and Rx subscriptions are bound to the ActivityEvent.DESTROY
 * event of getModel(). Category and subcategory responses carry a flag compared with the one saved
 * in preferences; only a changed flag replaces the stored table and updates the view. Subscription
 * results are written to the database first and then read back through SubscribeModel's queries,
 * so the view gets joined, ordered data.
 */
package com.eldero.android.product.component.subscribe;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.request.GetRequest;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeEntity;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeMyEntity;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscribePresenter extends Presenter<SubscribeView, ActivityEvent> {

    /**
     * Created in the constructor and used for every local query and request the presenter builds.
     */
    private SubscribeModel model;

    public SubscribePresenter() {
        model = new SubscribeModel();
    }


    /**
     * The subscribed flags are set on the list's own objects, so the list handed to the view
     * carries them; a null or empty list never reaches the view.
     */
    private void onSubscribedInfos(List<SubscribeInfoBean> list) throws Exception {
        List<SubscribeInfoBean> beans = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SubscribeInfoBean entity : list) {
                entity.setSubscribed(model.isSubscribed(entity.getResourceid()));
                beans.add(entity);
            }
            if (getView() != null) {
                getView().showBookResources(list);
            }
        }

    }

    private void onInfosLoaded(List<SubscribeInfoBean> list) throws Exception {

        // A null or empty result becomes an empty list, so the view can clear what it showed.
        if (list != null && list.size() > 0) {
            if (getView() != null) {
                getView().showMySubscribeInfos(list);
            }
        } else {
            if (getView() != null) {
                getView().showMySubscribeInfos(new ArrayList<>());
            }

        }
    }

    private void onClassifiesLoaded(List<SubscribeClassifyBean> list) throws Exception {
        if (getView() != null) {
            // The list goes to the view as it is, even when empty.
            getView().showClassifies(list);
        }

    }

    @SuppressLint("CheckResult")
    public void loadInfos(String classifyId) {

        // Reads the stored resources for classifyId; on error the view gets the throwable's
        // message.
        model.loadInfosByClassify(classifyId)
                .compose(getModel().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onSubscribedInfos, throwable -> {
                    if (getView() != null) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void loadSubscribedInfos() {

        model.loadMySubscribeInfos()
                .compose(getModel().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onInfosLoaded, throwable -> {
                    if (getView() != null) {
                        getView().showError(throwable.getMessage());
                    }
                });


    }

    @SuppressLint("CheckResult")
    public void loadClassifies() {

        model.loadClassifies()
                .compose(getModel().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onClassifiesLoaded, throwable -> {
                    if (getView() != null) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }


    public void requestBookCates(String id) {

        // id names a category to reload after an update; null or empty shows the whole server list
        // instead.
        GetRequest request = model.buildClassifyRequest();
        request.getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showError(msg);
                }
            }

            @Override
            public void onSuccess(String s) {

                SubscribeEntity entity = new Gson().fromJson(s, SubscribeEntity.class);

                String backUpId = PrefsHelper.getInstance().getString("bookcates", "-1");
                String flag = entity.getFlag();
                // On first run the saved flag is "-1", so a server flag of "7" is saved and the
                // table replaced; a later response with "7" again changes nothing and the view is
                // not updated. A null flag also changes nothing.
                if (flag != null && !flag.equals(backUpId)) {
                    PrefsHelper.getInstance().put("bookcates", flag);
                    // Clearing before inserting keeps resources the server no longer lists from
                    // staying in the table.
                    GreenDaoManager.getInstance().getSubscribeInfoDao().deleteAll();
                    GreenDaoManager.getInstance().getSubscribeInfoDao().insertInTx(entity.getResource());
                    if (id != null && !"".equals(id)) {
                        // Re-reading from the table filters by category and sets the subscribed
                        // flags through onSubscribedInfos.
                        loadInfos(id);
                    } else {
                        if (getView() != null) {
                            // This list comes straight from the response, without the subscribed
                            // flags onSubscribedInfos would add.
                            getView().showBookResources(entity.getResource());
                        }
                    }
                }

            }

        });
    }


    public void requestMySubscribe(String userId) {

        GetRequest request = model.buildMySubscribeRequest(userId);
        request.getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {

                // Both the loading indicator and the error are handled only when a view is
                // attached.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(msg);
                }
            }

            @Override
            public void onSuccess(String s) {

                SubscribeMyEntity entity = new Gson().fromJson(s, SubscribeMyEntity.class);
                if ("success".equals(entity.getResult())) {
                    // insertOrReplaceInTx merges the server rows by key; local rows missing from
                    // the response are kept. The view is then filled from the joined query.
                    GreenDaoManager.getInstance().getMySubscribeDao().insertOrReplaceInTx(entity.getResource());
                    loadSubscribedInfos();

                } else {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showError(entity.getMessage());
                    }
                }
            }
        });
    }

    public void requestSubclassifies() {
        // Follows the same saved-flag scheme as requestBookCates, under the "subclassify" key.
        GetRequest request = model.buildDimensionRequest();
        request.getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {

                if (getView() != null) {
                    getView().hideLoading();
                }
                if (getView() != null) {
                    getView().showError(msg);
                }

            }


            @Override
            public void onSuccess(String s) {
                SubscribeClassifyEntity entity = new Gson().fromJson(s, SubscribeClassifyEntity.class);
                String backUpId = PrefsHelper.getInstance().getString("subclassify", "-1");
                String flag = entity.getFlag();
                if (flag != null && !flag.equals(backUpId)) {
                    PrefsHelper.getInstance().put("subclassify", flag);
                    // The category table is emptied before the new classes are inserted, so only
                    // the latest server list remains.
                    GreenDaoManager.getInstance().getSubscribeClassifyDao().deleteAll();
                    GreenDaoManager.getInstance().getSubscribeClassifyDao().insertInTx(entity.getClasses());
                    if (getView() != null) {
                        getView().showClassifies(entity.getClasses());
                    }
                }

            }

        });
    }

    public void subscribe2(String resourceId, String loginId, int operateType, int position) {

        // position and operateType are passed back unchanged to the view's success or failure
        // callback.
        model.buildSubscribeRequest(resourceId, loginId, String.valueOf(operateType))
                .getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {

                    @Override
                    public void onSuccess(String data) {

                        JSONObject jsonObject = null;
                        try {
                            // A parse failure is printed and reported to the view as a failure.
                            jsonObject = new JSONObject(data);
                            // Missing fields read as empty strings, so a response without "result"
                            // takes the failure branch.
                            String result = jsonObject.optString("result", "");
                            String msg = jsonObject.optString("message", "");
                            if ("success".equals(result)) {
                                if (operateType == 1) {
                                    // A subscribe stores a row for the resource with the current
                                    // time in milliseconds as oprtime; it has no topid set here.
                                    MySubscribeBean entity = new MySubscribeBean();
                                    entity.setResourceid(resourceId);
                                    entity.setOprtime(String.valueOf(System.currentTimeMillis()));
                                    GreenDaoManager.getInstance().getMySubscribeDao().insert(entity);
                                } else if (operateType == 2) {
                                    // deleteByKey removes the row whose key is resourceId;
                                    // operation types other than 1 and 2 change no row but still
                                    // report success.
                                    GreenDaoManager.getInstance().getMySubscribeDao().deleteByKey(resourceId);
                                }
                                getView().onSubscribeSuccess(position, operateType);
                            } else {
                                if (getView() != null) {
                                    getView().onSubscribeFailure(position, operateType);
                                    getView().showError(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Database errors from the insert or delete also land here, and the
                            // view gets the failure callback without an error message.
                            if (getView() != null) {
                                getView().onSubscribeFailure(position, operateType);
                            }
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            getView().onSubscribeFailure(position, operateType);
                            getView().showError(msg);
                        }
                    }


                });
    }

    public void updateTopState(String resourceId, boolean isTop) {
        // Runs synchronously on the calling thread, since the model method queries and updates the
        // database directly.
        model.updateTopState(resourceId, isTop);
    }
}
