/*
 * Fragment showing a banner strip above a linear list of InfoBean items, both fed by one
 * InfoListPresenter. initListeners reads the arguments built by newInstance, sets toolbar and
 * search-box visibility, and builds a vlayout DelegateAdapter that at first holds only the list
 * adapter. The banner adapter is inserted at index 0 once banner data arrives. On first visibility
 * it requests cached and then fresh data for the banner id and the resource id, with the boolean
 * flag set to true for the banner. The presenter callbacks stop the refresh indicators and choose
 * the empty or content state from both the list items and bannerItems.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoListPresenter;
import com.eldero.android.product.component.info.InfoListView;
import com.eldero.android.product.component.infolist.adapter.InfoBannerNewAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class InfoListBannerNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListView {

    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    /**
     * Id of the list stream: it is loaded, refreshed and paged, and it is passed to the search
     * screen.
     */
    private String resourceId;
    /**
     * Id of the banner stream, always requested with AppConfig.maxThreads as the count and the
     * banner flag set to true.
     */
    private String bannerId;
    /**
     * Beans behind the banner images, set by showInfosWithImages or appendInfosWithImages;
     * onBannerClick indexes into it, and the empty checks treat null or empty as no banner.
     */
    private List<InfoBean> bannerItems;
    private InfoListNewAdapter listAdapter;
    private InfoBannerNewAdapter bannerAdapter;
    private DelegateAdapter delegateAdapter;

    /**
     * Non-zero shows the search box; it stays 0 when the argument is absent.
     */
    private int isSearch;
    private boolean showToolbar;//是否显示标题栏

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_new_fragment;
    }

    @Override
    public void initViews() {
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Arguments come from newInstance; without a bundle the ids stay null and both the toolbar
        // and the search box are hidden.
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("RESOURCE_ID");
            bannerId = bundle.getString("BANNER_ID");
            isSearch = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }

        //--是否显示标题栏
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        //--是否显示搜索框
        searchRl.setVisibility(isSearch != 0 ? View.VISIBLE : View.GONE);
        //--设置搜索框点击监听
        searchRl.setOnClickListener(this::onSearchClick);

        listAdapter = new InfoListNewAdapter(new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), getActivity());
        // Created here but not added to delegateAdapter until banner data is delivered.
        bannerAdapter = new InfoBannerNewAdapter(new com.alibaba.android.vlayout.layout.SingleLayoutHelper(), "7");

        //设置VirtualLayoutManager
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(manager);
        // A dedicated pool whose recycled-view cap for view type 0 is raised to 10.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        //设置适配器
        delegateAdapter = new DelegateAdapter(manager, false);
        infoRv.setAdapter(delegateAdapter);
        // Only the list adapter is registered now; the banner adapter is added later at index 0.
        delegateAdapter.addAdapter(listAdapter);

        //设置下拉刷新与加载更多监听器
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));

        //设置Banner点击监听器
        bannerAdapter.setBannerClickListener(position -> onBannerClick(position));

        //设置列表项点击监听器
        listAdapter.setOnItemClickListener((bean, position) -> onItemClick(bean, position));
    }

    @Override
    protected void onFirstVisible() {
        // The spinner stays until a callback calls showContent or showEmpty.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Cached results for both ids are requested before the network refreshes of the same ids;
        // true marks the banner request and false the list request.
        presenter.loadCachedInfos(bannerId, AppConfig.maxThreads, true);
        presenter.loadCachedInfos(resourceId, AppConfig.pageSize, false);
        presenter.refreshInfos(bannerId, AppConfig.maxThreads, true);
        presenter.refreshInfos(resourceId, AppConfig.pageSize, false);
    }


    @Override
    public void onInvisible() {
        // Leaving the screen releases every JZVideoPlayer video and pauses the list adapter's
        // audio.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        listAdapter.pauseAudio();
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void showInfos(List<InfoBean> infoBeanList) {
        // Both indicators are finished because either a pull-to-refresh or a load-more may have
        // started the request; clearing no-more-data lets paging continue.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        listAdapter.setItems(infoBeanList);
        // The empty view appears only when both the list and the banner have nothing; for example,
        // an empty list with three banner beans still shows content.
        if ((listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) &&
                (bannerItems == null || bannerItems.size() <= 0)) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void showNoData() {
        // Unlike showInfos, the list items are left unchanged; only the indicators and the empty
        // or content state are updated.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        if ((listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) &&
                (bannerItems == null || bannerItems.size() <= 0)) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void detachView() {
        // Warns when the network is down and stops the refresh and load-more indicators.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showInfosWithImages(List<InfoBean> infoBeanList, List<String> imageUrls, List<String> imageResIds) {
        showContent();
        // Stored before the banner is shown, because onBannerClick reads beans from this list by
        // position.
        bannerItems = infoBeanList;
        // Index 0 places the banner above the list adapter.
        delegateAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setData(imageUrls, imageResIds);
    }

    @Override
    public void appendInfos(List<InfoBean> infos) {
        showContent();
        // Hands infos to the list adapter through setItems, the same call showInfos uses, after
        // hiding the spinner and the empty view.
        listAdapter.setItems(infos);
    }

    @Override
    public void showNewInfos(List<InfoBean> infos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Uses addItems rather than setItems; the indicators are reset in the same way as in
        // showInfos.
        listAdapter.addItems(infos);
    }

    @Override
    public void showNewCountHint(String c) {
        // Shows the text c, then hides it after 2000 ms through a callback posted on the message
        // view.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.show(R.color.prompt_text_color1, 0, c, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
    }

    @Override
    public void appendInfosWithImages(List<InfoBean> infoBeanList, List<String> imageUrls, List<String> imageResIds) {
        // bannerItems is replaced first so that the empty check below sees the new banner count.
        bannerItems = infoBeanList;
        if ((listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) &&
                (bannerItems == null || bannerItems.size() <= 0)) {
            showEmpty();
        } else {
            showContent();
        }
        // Removing the adapter before re-adding it keeps a single banner adapter in the delegate
        // when banner data arrives again, and puts it back at index 0.
        delegateAdapter.removeAdapter(bannerAdapter);
        delegateAdapter.addAdapter(0, bannerAdapter);
        bannerAdapter.setData(imageUrls, imageResIds);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Only warns about the network; the progress bar and the no-data text are hidden either
        // way.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * 显示空提示状态
     */
    private void showEmpty() {
        // Hides the spinner and shows the no-data text, with a toast as well if the network is
        // down.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    private void hideTopMessage() {
        listtopmessage.setVisibility(View.GONE);
    }

    /**
     * 设置搜索框点击监听
     */
    private void onSearchClick(View view) {
        Intent i = new Intent();
        i.setClass(getActivity(), SearchActivity.class);
        // The search screen receives the list's resource id under the extra key resourceid.
        i.putExtra("resourceid", resourceId);
        startActivity(i);
    }

    /**
     * 下拉刷新监听器
     */
    private void onRefresh(RefreshLayout refresh) {
        // Pull-to-refresh repeats the network part of the first load for both streams, with the
        // same arguments and no cache step.
        presenter.refreshInfos(bannerId, AppConfig.maxThreads, true);
        presenter.refreshInfos(resourceId, AppConfig.pageSize, false);
    }

    /**
     * 加载更多监听器
     */
    private void onLoadMore(RefreshLayout refresh) {
        // With an empty list there is no cursor, so the load-more animation is ended at once.
        if (listAdapter.getItems().size() > 0) {
            // The last item's topId, orderId and time form the paging cursor for loadMoreInfos.
            InfoBean bean = listAdapter.getItems().get(listAdapter.getItemCount() - 1);
            String orderId = String.valueOf(bean.getOrderId());
            String topId = String.valueOf(bean.getTopId());
            String time = bean.getTime();
            presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, AppConfig.pageSize);
        } else {
            refresh.finishLoadMore();
        }
    }

    /**
     * 列表项点击监听器
     */
    private void onItemClick(InfoBean bean, int position) {
        ItemNavigator.navigate(getActivity(), bean, "");
    }

    /**
     * Banner点击监听器
     */
    private void onBannerClick(int position) {
        // position indexes bannerItems directly, so banner positions must follow the order of the
        // beans delivered with the images.
        ItemNavigator.navigate(getActivity(), bannerItems.get(position), "");
    }


    /**
     * Stores the four values under the keys initListeners reads back; setArguments lets them
     * survive when the fragment is recreated.
     */
    public static InfoListBannerNewFragment newInstance(String resourceId, String bannerId, int isSearch, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("BANNER_ID", bannerId);
        args.putInt("IS_SEARCH", isSearch);
        args.putBoolean("showToolbar", showToolbar);
        InfoListBannerNewFragment fragment = new InfoListBannerNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
