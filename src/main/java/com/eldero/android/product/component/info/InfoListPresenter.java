/*
 * Loads news lists for one column and hands them to an InfoListView, either from the local cache
 * or from the info list request. refreshInfos and loadMoreInfos parse the reply with
 * InfoListParser and save the first page's flag in PrefsHelper under "infolist_" plus the column
 * id, which buildInfoListRequest sends back on the next request. refreshInfos also replaces the
 * cached rows for each returned column and compares the reply's item count with the stored one to
 * show a new-item hint. Results reach the view only while one is attached, and each query or
 * request is bound to FragmentEvent.DESTROY.
 */
package com.eldero.android.product.component.info;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class InfoListPresenter extends Presenter<InfoListView, FragmentEvent> {

    /**
     * InfoRepository has no fields, so sharing one instance across calls carries no state between
     * them.
     */
    private InfoRepository repository = new InfoRepository();

    /**
     * 该方法被调用时，表示需要立即显示缓存的列表数据
     *
     * @param resourceId 获取栏目的缓存数据
     * @param count 获取的数据条数
     * @param isShowImage 获取的数据是否用于显示图片
     */

    @SuppressLint("CheckResult")
    public void loadCachedInfos(String resourceId, int count, boolean isShowImage) {
        // At most count rows, ordered by topId then orderId, are emitted once; the subscription
        // ends with the fragment's DESTROY event.
        repository.queryInfos(resourceId, count)
                .compose(getModel().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infos -> handleLoadedInfos(isShowImage, infos));
    }

    /**
     * Does nothing for a null or empty list or a detached view. With isShowImage it builds two
     * lists parallel to infos, one image URL and one title per bean; otherwise the beans are
     * appended as they are.
     */
    private void handleLoadedInfos(boolean isShowImage, List infos) throws Exception {
        if (infos != null && infos.size() > 0 && getView() != null) {
            if (isShowImage) {
                List<String> imgUrlList = new ArrayList<>();
                List<String> titleList = new ArrayList<>();
                for (InfoBean bean : (List<InfoBean>) infos) {
                    String imgUrl = bean.getImageUrl();
                    if (imgUrl.contains(",")) {
                        // Only the first of several comma-separated URLs is kept, e.g.
                        // "a_middle.jpg,b_middle.jpg" gives "a_middle.jpg", which the next line
                        // turns into "a_big.jpg".
                        imgUrl = imgUrl.split(",")[0];
                    }
                    imgUrlList.add(imgUrl.replaceAll("_middle", "_big"));
                    titleList.add(bean.getTitleText());
                }
                getView().showInfosWithImages((List<InfoBean>) infos, imgUrlList, titleList);
            } else {
                getView().appendInfos((List<InfoBean>) infos);
            }
        }
    }

    /**
     * 向服务器请求额外的附加一页的新闻列表数据
     */
    public void loadMoreInfos(String resourceId, String topId, String orderId,
                              String time, int limit, int page) {
        // Sends type "2" with the page number as a string, along with the caller's topId, orderId
        // and time.
        repository.buildInfoListRequest(resourceId, topId, orderId, time, "2", page+"")
                .getWithLifecycle(getModel(), FragmentEvent.DESTROY,
                        new ResponseCallback<String>() {
                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (getView() != null) {
                                    // A failed next-page load calls detachView on the view rather
                                    // than showing an error.
                                    getView().detachView();
                                }
                            }

                            @Override
                            public void onSuccess(String json) {
                                List<InfoPage> pages = new InfoListParser().parseInfoList(json);
                                //刷新Flag标识
                                if (pages.size() > 0) {
                                    // Saving the flag here means the next request for this column
                                    // sends it as its "flag" parameter.
                                    PrefsHelper.getInstance().put("infolist_" + resourceId, pages.get(0).getFlag());
                                }
                                List<InfoBean> newInfos = new ArrayList<>();
                                // Pages are flattened in reply order into one list; a message-only
                                // reply yields one page with no infos, so an empty list is shown.
                                for (InfoPage page : pages) {
                                    newInfos.addAll(page.getInfos());
                                }
                                if (getView() != null) {
                                    getView().showNewInfos(newInfos);
                                }
                            }
                        });
    }

    public void refreshInfos(String resourceId, int count, boolean isShowImage) {
        // Sends type "1", empty topid, orderid and time, and count as the page value.
        repository.buildInfoListRequest(resourceId, "", "", "", "1", count+"")
                .getWithLifecycle(getModel(), FragmentEvent.DESTROY,
                        new ResponseCallback<String>() {
                            @Override
                            public void onFailure(int code, String errorMsg) {
                                if (getView() != null) {
                                    getView().showNoData();
                                }
                            }

                            @Override
                            public void onSuccess(String json) {
                                List<InfoPage> pages = new InfoListParser().parseInfoList(json);
                                if (pages != null && pages.size() > 0) {
                                    //刷新Flag标识
                                    PrefsHelper.getInstance().put("infolist_" + resourceId, pages.get(0).getFlag());
                                    //获取新数据的数量
                                    if (pages.size() == 1) {
                                        // Reached only for a single-page reply; replies with
                                        // several pages skip the count hint.
                                        InfoPage page = pages.get(0);
                                        String num_key = "infolist_num_" + resourceId;
                                        int oldValue = PrefsHelper.getInstance().getInt(num_key, 0);
                                        String newNum_str = page.getInfoNum();
                                        if (newNum_str != null && !"".equals(newNum_str)) {
                                            // parseInt throws on a non-numeric infonum. The hint
                                            // compares the stored count with this one: stored 20
                                            // and new 25 gives "有5条数据更新", stored 20 and new 35
                                            // gives the capped "有10+条数据更新", and a stored 0, as on
                                            // the first refresh, or a count that did not grow
                                            // shows nothing.
                                            int newValue = Integer.parseInt(newNum_str);
                                            // The new total is stored before the comparison, so
                                            // the next refresh compares against this value.
                                            PrefsHelper.getInstance().put(num_key, newValue);
                                            //显示数据更新
                                            if (oldValue != 0 && newValue - oldValue > 0 && newValue - oldValue <= 10) {
                                                if (getView() != null) {
                                                    getView().showNewCountHint("有" + (newValue - oldValue) + "条数据更新");
                                                }
                                            } else if (oldValue != 0 && newValue - oldValue > 10) {
                                                if (getView() != null) {
                                                    getView().showNewCountHint("有10+条数据更新");
                                                }
                                            }
                                        }
                                    }
                                    List<InfoBean> allInfos = new ArrayList<>();
                                    for (InfoPage page : pages) {
                                        List<InfoBean> newInfos = page.getInfos();
                                        //缓存数据
                                        if (newInfos.size() > 0) {
                                            // This local resourceId comes from the page's first
                                            // bean, so each page clears only its own column's
                                            // cached rows.
                                            String resourceId = newInfos.get(0).getResourceId();
                                            // Old rows of that column marked "c" are deleted
                                            // before inserting, so items dropped from the reply do
                                            // not stay in the cache; a page with no infos leaves
                                            // the cache untouched.
                                            GreenDaoManager.getInstance().getInfoDao().queryBuilder().where(InfoBeanDao.Properties.ResourceId.eq(resourceId),
                                                    InfoBeanDao.Properties.ShareUrl.eq("c")).buildDelete().executeDeleteWithoutDetachingEntities();
                                            GreenDaoManager.getInstance().getInfoDao().insertOrReplaceInTx(newInfos);
                                        }
                                        allInfos.addAll(newInfos);
                                    }
                                    //当前获取到的新数据
                                    if (getView() != null) {
                                        // Same image and title extraction as handleLoadedInfos,
                                        // but the result goes to appendInfosWithImages; without
                                        // images the beans go to showInfos.
                                        if (isShowImage) {
                                            List<String> imgUrlList = new ArrayList<>();
                                            List<String> titleList = new ArrayList<>();
                                            for (InfoBean bean : allInfos) {
                                                String imgUrl = bean.getImageUrl();
                                                if (imgUrl.contains(",")) {
                                                    imgUrl = imgUrl.split(",")[0];
                                                }
                                                imgUrlList.add(imgUrl.replaceAll("_middle", "_big"));
                                                titleList.add(bean.getTitleText());
                                            }
                                            getView().appendInfosWithImages(allInfos, imgUrlList, titleList);
                                        } else {
                                            getView().showInfos(allInfos);
                                        }

                                    }
                                }
                            }
                        });
    }

}
