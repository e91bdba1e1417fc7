/*
 * Shows the light apps for one user id in a four-column grid. It reloads them on start, on
 * pull-to-refresh and on each "collect" event from RxBus. Every load goes through
 * LightAppPresenter.loadLightApps, whose results come back in showLightApps or, on error,
 * showMessage; both end the refresh animation. Tapping an app opens it in AppWebviewActivity.
 */
package com.eldero.android.product.component.favorite.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.lightapp.presenter.LightAppPresenter;
import com.eldero.android.product.component.lightapp.view.LightAppView;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FavoriteAppActivity extends BaseActivity<LightAppPresenter> implements LightAppView {

    @BindView(R.id.favorite_rv)
    RecyclerView favoriteRv;
    @BindView(R.id.favorite_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private LightAppAdapter adapter;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.favorite_app_activity;
    }

    @Override
    public void initViews() {
        presenter = new LightAppPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Uses whatever userId holds at this moment; it is read from the intent in initListeners,
        // and it stays null when there is no intent or no userid extra.
        presenter.loadLightApps(userId);

        // bindToLifecycle ties the subscription to this activity, so events stop reaching
        // reloadOnCollect once the lifecycle ends it.
        RxBus.getInstance()
                .observeTag("collect")
                .compose(bindToLifecycle())
                .subscribe(this::reloadOnCollect);
    }

    private void reloadOnCollect(RxEvent rxEvent) throws Exception {
        presenter.loadLightApps(userId);
    }

    @Override
    protected void initListeners() {
        if (getIntent()!=null){
            userId = getIntent().getStringExtra("userid");
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        favoriteRv.setLayoutManager(virtualLayoutManager);
        //绑定ViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Up to ten recycled views of view type 0 are kept for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        favoriteRv.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
        favoriteRv.setAdapter(delegateAdapter);

        // Four columns, with a 10 dp gap converted to pixels for the current density.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setGap(DensityUtils.dp2px(10.0F));
        layoutHelper.setAutoExpand(false);
        adapter = new LightAppAdapter(layoutHelper,"2");
        delegateAdapter.addAdapter(adapter);

        // 刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);

        adapter.setOnItemClickListener(this::openApp);

        mTopToolBar.setOnLeftClickListener(this::onBackClicked);
    }

    private void openApp(LightAppBean appBean, int position) {
        // Opens the app's URL with its name and id; the remaining arguments are fixed values.
        AppWebviewActivity.start(this, appBean.getUrl(), appBean.getAppName(), "", "", appBean.getAppId(), appBean.getAppName(),"true");

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadLightApps(userId);
    }

    @Override
    public void showLightApps(List<LightAppBean> appBeans) {
        adapter.setDataList(appBeans);
        // finishRefresh runs after every result, so the pull-to-refresh spinner stops whether or
        // not the load was started by a pull.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
        // Errors also end the refresh, otherwise a failed pull would leave the spinner running.
        refreshLayout.finishRefresh();
    }

    private void onBackClicked() {
        onBackPressed();
    }
}
