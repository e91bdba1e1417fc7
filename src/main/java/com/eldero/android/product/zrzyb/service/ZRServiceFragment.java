/*
 * Shows a channel's service sections in a RecyclerView laid out by vlayout and lets the user
 * subscribe to or unsubscribe from light apps. initData reads the channel id, shows any cached
 * resources, then fetches fresh ones through ZRServicePresenter. Each showResources call rebuilds
 * the adapter list: a title and service adapter for each type "3" resource plus a my-services
 * adapter, after which the user's subscribed services are requested. Item clicks subscribe or
 * unsubscribe when a user is logged in and open the login screen otherwise, and a successful
 * result reloads my services; login and logout bus events refetch everything.
 */
package com.eldero.android.product.zrzyb.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.util.RxBus;
import com.eldero.android.product.util.RxEvent;
import com.eldero.android.product.zrzyb.mine.activity.ZRLoginActivity;
import com.eldero.android.product.zrzyb.mine.mvp.UserInfoModel;
import com.eldero.android.product.zrzyb.mine.mvp.ZRUserInfoBean;
import com.eldero.android.product.zrzyb.service.adapter.LightTitleAdapter;
import com.eldero.android.product.zrzyb.service.adapter.ZRMyServiceAdapter;
import com.eldero.android.product.zrzyb.service.adapter.ZRServiceAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ZRServiceFragment extends BaseFragment<ZRServicePresenter> implements ZRServiceView {
    @BindView(R.id.home_rv)
    RecyclerView homeRv;
    @BindView(R.id.zr_service_topbar)
    RelativeLayout zr_service_topbar;
    @BindView(R.id.search_rl)
    RelativeLayout search_rl;
    @BindView(R.id.rl_top_logo)
    RelativeLayout rl_top_logo;
    private DelegateAdapter delegateAdapter;
    /**
     * Sections in display order; replaced with a new list on every showResources call and handed
     * to delegateAdapter as one batch.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * Service adapter of the most recently added section; the next my-services adapter is built
     * with it and with lightApps.
     */
    private ZRServiceAdapter serviceAdapter;
    private String channelId;
    private ZRUserInfoBean userInfo;
    private UserInfoModel userInfoModel;
    /**
     * App list of the most recently added section, passed to the my-services adapter together with
     * serviceAdapter.
     */
    private List<LightAppBean> lightApps = new ArrayList<LightAppBean>();

    /**
     * Reads the logged-in user and adds a my-services adapter for the section just added. Only
     * when a user exists does it request the subscribed list with tag "1"; with no user the
     * adapter is added but not refreshed here.
     */
    private void loadCurrentUser() {
        userInfo = userInfoModel.getCurrentUser();
        addMyServiceAdapter();
        if (null != userInfo) {
            presenter.loadMyServices(userInfo.getLoginName(), "1");
        }
    }

    /**
     * Login and logout both refetch the channel, and the resulting showResources rereads the
     * current user, so the my-services section follows the new login state.
     */
    private void onLoginEvent(RxEvent event) throws Exception {
        presenter.fetchResources(channelId);
    }

    private void onLogoutEvent(RxEvent event) throws Exception {
        presenter.fetchResources(channelId);
    }

    private void onSearchClick(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Tapping a service subscribes the logged-in user to it; without a user the login screen opens
     * instead.
     */
    private void onServiceClick(LightAppBean app, int position) {
        if (userInfo != null) {
            presenter.subscribe(userInfo.getLoginName(), app.getAppId());
        } else {
            startActivity(new Intent(getActivity(), ZRLoginActivity.class));
        }
    }

    public static ZRServiceFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("channelid", channelId);
        ZRServiceFragment fragment = new ZRServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void addResourceSection(ResourceBean resource, List<LightAppBean> lightApps, String extraInfo) {
        LightTitleAdapter titleAdapter = new LightTitleAdapter(new SingleLayoutHelper(), resource.getResourceName());
        adapters.add(titleAdapter);

        serviceAdapter = new ZRServiceAdapter(new LinearLayoutHelper(), getActivity());
        adapters.add(serviceAdapter);
        this.lightApps = lightApps;
        serviceAdapter.setServices(lightApps);
        serviceAdapter.setClickListener((app, position) -> onServiceClick(app, position));
    }

    /**
     * Inserts the my-services adapter two positions before the end, which, called right after
     * addResourceSection, puts it ahead of that section's title. E.g. the first section turns
     * [title, service] into [myServices, title, service]; appending title2 and service2 then gives
     * insert index 3, just before title2.
     */
    private void addMyServiceAdapter() {
        ZRMyServiceAdapter myServiceAdapter = new ZRMyServiceAdapter(new LinearLayoutHelper(), getActivity(), serviceAdapter, lightApps);
        adapters.add(adapters.size() - 2, myServiceAdapter);
        myServiceAdapter.setClickListener(new ZRMyServiceAdapter.OnMyServiceItemClickListener() {

            @Override
            public void onItemClick(LightAppBean app, int position) {
                // Tapping an entry in my services unsubscribes it, or opens the login screen when
                // no user is logged in.
                if (userInfo != null) {
                    presenter.unsubscribe(userInfo.getLoginName(), app.getAppId());
                } else {
                    startActivity(new Intent(getActivity(), ZRLoginActivity.class));
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zr_service_fragment;
    }

    @Override
    public void initViews() {
        // initData calls into this presenter, so it must exist before initData runs.
        presenter = new ZRServicePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        userInfoModel = new UserInfoModel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments channelId stays null; a bundle lacking the key yields an empty
            // string.
            channelId = bundle.getString("channelid", "");
        }
        // Cached resources are shown first when present; the network fetch that follows replaces
        // them through another showResources call.
        presenter.loadCachedResources(channelId);
        presenter.fetchResources(channelId);

        // bindToLifecycle ends both bus subscriptions with the fragment's lifecycle.
        RxBus.getInstance().observeTag("login").compose(bindToLifecycle()).subscribe(event -> onLoginEvent(event));
        RxBus.getInstance().observeTag("loginout").compose(bindToLifecycle()).subscribe(event -> onLogoutEvent(event));
    }

    @Override
    protected void initListeners() {
        StatusBarUtils.setStatusBarLightMode(getActivity(), false);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        homeRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // View types 0 and 1 each keep up to 20 recycled holders in the pool shared by all
        // sub-adapters.
        viewPool.setMaxRecycledViews(0, 20);
        viewPool.setMaxRecycledViews(1, 20);
        homeRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        homeRv.setAdapter(delegateAdapter);

        double width = ScreenUtils.getScreenWidth();
        // Top bar height is the status bar plus 60dp; e.g. a 72px status bar with 60dp at 3x
        // density (180px) gives 252px, and the width is the full screen width.
        double titleHeight = StatusBarUtils.getStatusBarHeight() + DensityUtils.dp2px(60.0F);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams((int) width, (int) titleHeight);
        zr_service_topbar.setLayoutParams(linearParams);

        search_rl.setOnClickListener(view -> onSearchClick(view));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMyServices(List<LightAppBean> lightApps, String flag) {
        // Every my-services adapter gets the same list and flag; the flag is the tag passed to
        // loadMyServices, "1" after showResources and "2" after a subscription change.
        for (DelegateAdapter.Adapter adapter : adapters) {
            if (adapter instanceof ZRMyServiceAdapter) {
                ((ZRMyServiceAdapter) adapter).refresh(lightApps, flag);
            }
        }
    }

    @Override
    public void showLoadFailed() {
        ToastUtils.showShort("数据加载失败");
    }

    @Override
    public void onUnsubscribeResult(String result) {
        // The presenter maps success to "1"; anything else is a message shown as is. On success
        // the subscribed list is reloaded with tag "2".
        if (result.equals("1")) {
            ToastUtils.showShort("取消订阅成功");
            presenter.loadMyServices(userInfo.getLoginName(), "2");
        } else {
            ToastUtils.showShort(result);
        }
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // Old sections are removed and the RecyclerView reset before rebuilding, so repeated calls
        // (cache, then network, then login events) don't stack duplicate sections.
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        homeRv.removeAllViews();
        homeRv.setAdapter(delegateAdapter);
        for (ResourceBean resource : resources) {
            // Only resources of type "3" produce sections; other types are ignored here.
            if ("3".equals(resource.getResourceType())) {
                addResourceSection(resource, resource.getSubResources(), resource.getExtraInfo());
                loadCurrentUser();
            }
        }
        delegateAdapter.addAdapters(adapters);
    }

    @Override
    public void onSubscribeResult(String result) {
        // Same mapping as onUnsubscribeResult: "1" toasts success and reloads my services with tag
        // "2"; any other text is shown as the message.
        if (result.equals("1")) {
            ToastUtils.showShort("订阅成功");
            presenter.loadMyServices(userInfo.getLoginName(), "2");
        } else {
            ToastUtils.showShort(result);
        }
    }

}
