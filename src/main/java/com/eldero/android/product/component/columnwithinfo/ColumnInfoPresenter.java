/*
 * Loads a parent column's child columns and the info items under them, and pushes the results to
 * an InfoListView. There are two entry paths. loadColumns reads from Observables supplied by the
 * repositories. refreshColumns sends the server a stored flag, rewrites the local resource and
 * info tables when the flag changes, and then reloads through string callbacks. In both paths the
 * first column's banner id drives the banner list, and the comma-joined ids of all columns drive
 * the content list. That content list interleaves a header InfoBean for each column with that
 * column's items. Each request is tied to FragmentEvent.DESTROY, and each view call first checks
 * getView() for null.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.complat.exception.ApiException;
import com.eldero.android.complat.observer.BaseObserver;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoListParser;
import com.eldero.android.product.component.info.InfoPage;
import com.eldero.android.product.component.info.InfoRepository;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.resource.ResourceParser;
import com.eldero.android.product.component.resource.ResourceRepository;
import com.eldero.android.product.component.resource.ResourceResult;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * description: 获取 栏目及栏目下资讯
 */
public class ColumnInfoPresenter extends Presenter<InfoListView, FragmentEvent> {


    /**
     * Supplies column (resource) lists, both as Observables and as raw request builders used by
     * refreshColumns.
     */
    private ResourceRepository columnService;
    /**
     * Supplies info lists for a banner id or for comma-joined resource ids.
     */
    private InfoRepository infoService;

    public ColumnInfoPresenter() {
        columnService = new ResourceRepository();
        infoService = new InfoRepository();
    }

    /**
     * 获取栏目下的资讯
     */
    @SuppressLint("CheckResult")
    private void loadColumnInfos(List<ResourceBean> beanList) {

        // An empty column list ends here without touching the view.
        if (beanList.size() <= 0)
            return;

        // 获取 topBanner ID
        String topBannerId = beanList.get(0).getBannerId();
        // Only the first column's banner id is used; when it is empty the view clears its data
        // instead of loading a banner.
        if (StringUtils.isEmpty(topBannerId)) {
            if (getView() != null)
                getView().clearData();
        } else {

            // Asks for up to AppConfig.maxThreads infos for the banner; a successful result goes
            // to showColumns, which starts the banner.
            Observable<List<InfoBean>> columnInfoObservable = infoService
                    .queryInfos(topBannerId, AppConfig.maxThreads);
            // bindUntilEvent disposes the subscription on the fragment's DESTROY event, so neither
            // callback runs after that.
            columnInfoObservable.compose(getModel().bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(this::showColumns, throwable -> {
                        if (getView() != null)
                            getView().showLoadFailed();
                    });
        }
    }

    /**
     * 获取栏目下首屏数据
     */
    private void loadFirstColumnInfos(List<ResourceBean> beanList) {
        // Null and empty lists are both ignored here.
        if (beanList != null && beanList.size() != 0) {
            String bannerId = beanList.get(0).getBannerId();
            if (StringUtils.isEmpty(bannerId)) {
                if (getView() != null) {
                    getView().clearData();
                }
            } else {
                String queryId = bannerId;

                // Page "1" with page size maxThreads; the three empty strings leave the other
                // query parameters blank.
                infoService.buildInfoListRequest(queryId, "", "", "", "1", String.valueOf(AppConfig.maxThreads))
                        .getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // A null or empty parse result makes onSuccess do nothing, so the view is
                        // neither refreshed nor told of a failure.
                        List<InfoPage> infoPages = new InfoListParser().parseInfoList(data);
                        if (infoPages != null && infoPages.size() > 0) {
                            // Stores the first page's flag under "infolist_" plus the banner id,
                            // the same key scheme loadAllColumnInfos uses with its joined ids.
                            PrefsHelper.getInstance().put("infolist_" + bannerId, infoPages.get(0).getFlag());
                            List<InfoBean> infoBeans = new ArrayList<>();
                            for (InfoPage infoPage : infoPages) {
                                List<InfoBean> infos = infoPage.getInfos();
                                if (infos.size() > 0) {
                                    // Before inserting, deletes stored rows whose resource id
                                    // equals the page's first item's id and whose ShareUrl is "c",
                                    // then inserts or replaces the whole page in one transaction.
                                    // Pages with no items skip both steps. Only the first item's
                                    // resource id is used, so each page is treated as belonging to
                                    // a single resource.
                                    GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                                            .where(InfoBeanDao.Properties.ResourceId.eq(infos.get(0).getResourceId())
                                                    , InfoBeanDao.Properties.ShareUrl.eq("c"))
                                            .buildDelete().executeDeleteWithoutDetachingEntities();

                                    GreenDaoManager.getInstance().getInfoDao().insertOrReplaceInTx(infos);
                                }
                                // Items from every page are collected in page order for the
                                // banner.
                                infoBeans.addAll(infos);
                            }
                            // This path calls refreshBanner, while the Observable path calls
                            // startBanner.
                            if (getView() != null)
                                getView().refreshBanner(infoBeans);
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        if (getView() != null)
                            getView().showLoadFailed();

                    }
                });

            }
        }
    }

    /**
     * 读取栏目所有资讯
     */
    private void loadAllColumnInfos(final List<ResourceBean> beans) {
        // Joins resource ids with commas and no trailing comma: ids "a", "b", "c" give "a,b,c",
        // and an empty list gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            ResourceBean bean = beans.get(i);
            if (i == (beans.size() - 1)) {
                builder.append(bean.getResourceId());
            } else {
                builder.append(bean.getResourceId()).append(",");
            }
        }
        String queryId = builder.toString();

        // One request fetches page "1" for all columns at once, with page size
        // AppConfig.columnCount.
        infoService.buildInfoListRequest(queryId, "", "", "", "1", String.valueOf(AppConfig.columnCount))
                .getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                List<InfoPage> infoPages = new InfoListParser().parseInfoList(data);
                if (infoPages != null && infoPages.size() > 0) {
                    // builder has not changed since queryId was built, so the key equals
                    // "infolist_" plus queryId.
                    PrefsHelper.getInstance().put("infolist_" + builder.toString(), infoPages.get(0).getFlag());
                    List<InfoBean> infoBeans = new ArrayList<>();
                    for (InfoPage infoPage : infoPages) {
                        List<InfoBean> infos = infoPage.getInfos();
                        if (infos.size() > 0) {
                            GreenDaoManager.getInstance().getInfoDao().queryBuilder()
                                    .where(InfoBeanDao.Properties.ResourceId.eq(infos.get(0).getResourceId())
                                            , InfoBeanDao.Properties.ShareUrl.eq("c"))
                                    .buildDelete().executeDeleteWithoutDetachingEntities();

                            GreenDaoManager.getInstance().getInfoDao().insertOrReplaceInTx(infos);
                        }
                        infoBeans.addAll(infos);
                    }
                    // For each column in its original order, a header InfoBean built from the
                    // column's id, name, time and show type is added, followed by every fetched
                    // info with the same resource id. For example, columns A, B and infos [b1, a1,
                    // a2] give [A, a1, a2, B, b1]. Infos whose resource id matches no column are
                    // dropped.
                    List<InfoBean> merged = new ArrayList<>();
                    for (ResourceBean rBean : beans){
                        String rid = rBean.getResourceId();
                        //将栏目名作为InfoBean返回组成列表
                        InfoBean resBean = new InfoBean();
                        resBean.setResourceId(rBean.getResourceId());
                        resBean.setResName(rBean.getResourceName());
                        resBean.setTime(rBean.getTime());
                        resBean.setInfoType(rBean.getShowType());
                        merged.add(resBean);
                        for (InfoBean b : infoBeans){
                            if (b.getResourceId().equals(rid)){
                                merged.add(b);
                            }
                        }
                    }
                    // The merged list is appended here, whereas showMergedInfos replaces the
                    // view's data through showData.
                    if (getView() != null)
                        getView().appendData(merged);
                }
            }
            @Override
            public void onFailure(int code, String e) {
                if (getView() != null)
                    getView().showLoadFailed();
            }
        });
    }

    /**
     * 显示所有资讯
     */
    private void showColumns(List<InfoBean> infoBeans)throws Exception{
        // Declared to throw Exception so it fits RxJava's Consumer signature as a method reference
        // in loadColumnInfos.
        if (getView() != null){
            getView().startBanner(infoBeans);
        }
    }

    /**
     * 查询栏目下的资讯，并与栏目数据合并为 InfoBean 列表
     */
    @SuppressLint("CheckResult")
    private void loadInfosForColumns(List<ResourceBean> beans) {

        // Builds the same comma-joined id list as loadAllColumnInfos.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            ResourceBean bean = beans.get(i);
            if (i == (beans.size() - 1)) {
                builder.append(bean.getResourceId());
            } else {
                builder.append(bean.getResourceId()).append(",");
            }
        }

        // The joined ids are queried with no page or size argument.
        Observable<List<InfoBean>> infoBeansObservable = infoService
                .queryInfosByResourceIds(builder.toString());
        infoBeansObservable.compose(getModel().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(infoBeans -> showMergedInfos(beans,infoBeans), throwable -> {
                    if (getView() != null)
                        getView().showLoadFailed();
                });
    }

    private void showMergedInfos(List<ResourceBean> resBeans,List<InfoBean> infoBeans)throws Exception{
        // A null or empty info list shows nothing, so in that case the column headers are not
        // shown either.
        if (infoBeans != null && infoBeans.size()>0) {

            // Same merge as loadAllColumnInfos: each column's header row, then its infos in
            // fetched order.
            List<InfoBean> merged = new ArrayList<>();
            for (ResourceBean rBean : resBeans){
                String rid = rBean.getResourceId();
                //将栏目名作为InfoBean返回组成列表
                InfoBean resBean = new InfoBean();
                resBean.setResourceId(rBean.getResourceId());
                resBean.setResName(rBean.getResourceName());
                resBean.setTime(rBean.getTime());
                resBean.setInfoType(rBean.getShowType());
                merged.add(resBean);
                for (InfoBean b : infoBeans){
                    if (b.getResourceId().equals(rid)){
                        merged.add(b);
                    }
                }
            }

            if (getView() != null) {
                getView().showData(merged);
            }
        }
    }

    /**
     * 获取顶级栏目
     */
    public void loadColumns(String columnId) {
        // The same columnId is passed as both arguments.
        Observable<List<ResourceBean>> resBeans = columnService
                .queryResourcesByParent(columnId, columnId);

        resBeans.compose(getModel().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {

                    // Failure is ignored: the view gets neither columns nor a failed state.
                    @Override
                    public void onFailure(ApiException e) {

                    }

                    @Override
                    public void onSuccess(List<ResourceBean> beans) {
                        // Columns are set before either info request starts. The banner request
                        // and the content request then run separately and may finish in either
                        // order.
                        if (getView() != null) {
                            getView().setColumns(beans);
                        }

                        //刷新顶部逻辑
                        loadColumnInfos(beans);
                        //刷新内容
                        loadInfosForColumns(beans);
                    }
                });
    }

    /**
     * 后台刷新栏目
     */
    public void refreshColumns(final String fcolumnId) {

        // "-1" is the flag sent when none has been stored for this column yet.
        String oldFlag = PrefsHelper.getInstance().getString(
                "cates_" + fcolumnId, "-1");

        columnService.requestCates(fcolumnId, oldFlag)
                .getWithLifecycle(getModel(), FragmentEvent.DESTROY, new ResponseCallback<String>() {

            @Override
            public void onSuccess(String data) {
                // An empty response or a null parse result ends the refresh without touching the
                // view.
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                ResourceResult rResult = new ResourceParser().parseResourceGroup(
                        data, fcolumnId, false);
                if (rResult == null) {
                    return;
                }
                String flag = rResult.getFlag();
                // Only a non-empty flag that differs from the stored one replaces the cache. The
                // flag is saved first, then every stored resource with this CateId is deleted, and
                // the new resources are inserted in one transaction. With an unchanged flag the
                // database is left alone, but the parsed resources are still shown and reloaded
                // below.
                if (!StringUtils.isEmpty(flag) && !flag.equals(oldFlag)) {
                    PrefsHelper.getInstance().put("cates_" + fcolumnId, flag);
                    GreenDaoManager.getInstance().getResourceDao()
                            .queryBuilder()
                            .where(ResourceBeanDao.Properties.CateId.eq(fcolumnId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    GreenDaoManager.getInstance().getResourceDao()
                            .insertOrReplaceInTx(rResult.getResources());
                }

                // The columns are shown whether or not the flag changed.
                if (getView() != null) {
                    getView().setColumns(rResult.getResources());
                }
                //刷新顶部逻辑
                loadFirstColumnInfos(rResult.getResources());
                // 刷新内容
                loadAllColumnInfos(rResult.getResources());
            }

            // Failures are ignored, so the view keeps whatever it already shows.
            @Override
            public void onFailure(int code, String e) {
            }
        });
    }
}
