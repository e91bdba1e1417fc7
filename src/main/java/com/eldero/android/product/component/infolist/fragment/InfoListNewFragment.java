/*
 * Fragment that shows one InfoListPresenter stream either as a two-column grid or as a linear
 * list, with pull-to-refresh and paging. The COMMON_TYPE argument picks the mode: "5" creates only
 * gridAdapter, and any other value creates only listAdapter. Every later callback branches on the
 * same test, so the unused adapter stays null. initListeners builds the vlayout DelegateAdapter
 * and the listeners, onFirstVisible loads cached and then fresh data, and the presenter callbacks
 * update the active adapter and the progress, empty and content states.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoListPresenter;
import com.eldero.android.product.component.info.InfoListView;
import com.eldero.android.product.component.infolist.adapter.InfoListGridAdapter;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 信息列表Fragment
 */
public class InfoListNewFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListView {

    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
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
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;

    private String resourceId;
    /**
     * Layout mode from the arguments; "5" selects the grid, and the empty-string default selects
     * the list.
     */
    private String commonType;
    /**
     * Null in grid mode.
     */
    private InfoListNewAdapter listAdapter;
    /**
     * Null in list mode.
     */
    private InfoListGridAdapter gridAdapter;
    private DelegateAdapter delegateAdapter;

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
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing strings fall back to empty strings, not null.
            resourceId = bundle.getString("RESOURCE_ID", "");
            commonType = bundle.getString("COMMON_TYPE", "");
            isSearch = bundle.getInt("IS_SEARCH", 0);
            showToolbar = bundle.getBoolean("showToolbar", false);
        }

        //--是否显示标题栏
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        //--是否显示搜索框
        searchRl.setVisibility(isSearch != 0 ? View.VISIBLE : View.GONE);

        //--设置适配器
        if ("5".equals(commonType)) {
            // Two columns with 12dp horizontal and 10dp vertical padding, 10dp gaps both ways, and
            // auto-expand turned off.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setPadding(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(10.0F),
                    DensityUtils.dp2px(12.0F), DensityUtils.dp2px(10.0F));
            gridLayoutHelper.setVGap(DensityUtils.dp2px(10.0F));
            gridLayoutHelper.setHGap(DensityUtils.dp2px(10.0F));
            gridLayoutHelper.setAutoExpand(false);
            gridAdapter = new InfoListGridAdapter(gridLayoutHelper);
        } else {
            listAdapter = new InfoListNewAdapter(new com.alibaba.android.vlayout.layout.LinearLayoutHelper(), getActivity());
        }

        //设置VirtualLayoutManager
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // Raises the recycled-view cap for view type 0 to 10 in this fragment's own pool.
        viewPool.setMaxRecycledViews(0, 10);

        //设置适配器
        delegateAdapter = new DelegateAdapter(manager, true);
        infoRv.setAdapter(delegateAdapter);
        // Exactly one adapter is registered, chosen by the same commonType test as above.
        delegateAdapter.addAdapter(("5".equals(commonType) ? gridAdapter : listAdapter));

        //设置下拉刷新与加载更多监听器
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> onLoadMore(refresh));

        //设置列表项点击监听器
        if ("5".equals(commonType)) {
            gridAdapter.setItemClickListener((item, position) -> onGridItemClick(item, position));
        } else {
            listAdapter.setOnItemClickListener((bean, position) -> onListItemClick(bean, position));
        }
    }

    @Override
    protected void onFirstVisible() {
        // The spinner stays until showContent or showEmpty hides it.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Only the list stream (flag false) is requested; this fragment has no banner id.
        presenter.loadCachedInfos(resourceId, AppConfig.pageSize, false);
        presenter.refreshInfos(resourceId, AppConfig.pageSize, false);
    }

    @Override
    public void onInvisible() {
        // Grid mode has no listAdapter, so video and audio are released only in list mode.
        if (!"5".equals(commonType)) {
            cn.jzvd.JZVideoPlayer.releaseAllVideos();
            listAdapter.pauseAudio();
        }
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void showInfos(List<InfoBean> infos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Items are replaced in the active adapter, and a null or empty result shows the empty
        // view.
        if ("5".equals(commonType)) {
            gridAdapter.setItems(infos);
            if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            listAdapter.setItems(infos);
            if (listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) {
                showEmpty();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void showNoData() {
        // Keeps the existing items and picks the empty or content state from what the active
        // adapter already holds.
        if ("5".equals(commonType)) {
            if (gridAdapter.getItems() == null || gridAdapter.getItems().size() <= 0) {
                showEmpty();
            } else {
                showContent();
            }
        } else {
            if (listAdapter.getItems() == null || listAdapter.getItems().size() <= 0) {
                showEmpty();
            } else {
                showContent();
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void detachView() {
        // Warns if the network is down and stops both refresh indicators.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Banner callbacks are ignored here, since this fragment only requests with the banner flag
     * false.
     */
    @Override
    public void showInfosWithImages(List<InfoBean> infoBeanList, List<String> images, List<String> ids) {
    }

    @Override
    public void appendInfos(List<InfoBean> infos) {
        showContent();
        // Passes infos to setItems of whichever adapter is active, after hiding the spinner and
        // the empty view.
        if ("5".equals(commonType)) {
            gridAdapter.setItems(infos);
        } else {
            listAdapter.setItems(infos);
        }
    }

    @Override
    public void showNewInfos(List<InfoBean> infos) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setNoMoreData(false);
        // Uses addItems on the active adapter after resetting the refresh state.
        if ("5".equals(commonType)) {
            gridAdapter.addItems(infos);
        } else {
            listAdapter.addItems(infos);
        }
    }

    @Override
    public void showNewCountHint(String str) {
        // Shows the text str, then hides it 2000 ms later through a callback posted on the message
        // view.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.show(R.color.prompt_text_color1, 0, str, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> hideTopMessage(), 2000);
    }

    @Override
    public void appendInfosWithImages(List<InfoBean> infoBeanList, List<String> images, List<String> ids) {
    }

    /**
     * 显示内容
     */
    private void showContent() {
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
     * 下拉刷新监听器
     */
    private void onRefresh(RefreshLayout refresh) {
        presenter.refreshInfos(resourceId, AppConfig.pageSize, false);
    }

    /**
     * 加载更多监听器
     */
    private void onLoadMore(RefreshLayout refresh) {
        // Starts from a new InfoBean, so with no items the cursor is built from that bean's
        // default values and the request is still sent.
        InfoBean bean = new InfoBean();
        if ("5".equals(commonType)) {
            if (gridAdapter.getItems().size() > 0) {
                bean = gridAdapter.getItems().get(gridAdapter.getItemCount() - 1);
            }
        } else {
            if (listAdapter.getItems().size() > 0) {
                bean = listAdapter.getItems().get(listAdapter.getItemCount() - 1);
            }
        }
        // The last item's orderId, topId and time make up the paging cursor passed to
        // loadMoreInfos.
        String orderId = String.valueOf(bean.getOrderId());
        String topId = String.valueOf(bean.getTopId());
        String time = bean.getTime();
        presenter.loadMoreInfos(resourceId, topId, orderId, time, 2, AppConfig.pageSize);
    }

    /**
     * Grid列表项点击监听器
     */
    private void onGridItemClick(Object item, int position) {
        // Grid clicks deliver an Object, which is cast back to InfoBean before navigating.
        ItemNavigator.navigate(getActivity(), (InfoBean) item, "");
    }

    /**
     * 列表项点击监听器
     */
    private void onListItemClick(InfoBean bean, int position) {
        ItemNavigator.navigate(getActivity(), bean, "");
    }

    /**
     * Same as newInstanceWithToolbar with the toolbar hidden.
     */
    public static InfoListNewFragment newInstance(String resourceId, String commonType, int isSearch) {
        return newInstanceWithToolbar(resourceId, commonType, isSearch, false);
    }

    /**
     * Stores the values under the keys initListeners reads; setArguments keeps them when the
     * fragment is recreated.
     */
    public static InfoListNewFragment newInstanceWithToolbar(String resourceId, String commonType, int isSearch, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putString("COMMON_TYPE", commonType);
        args.putInt("IS_SEARCH", isSearch);
        args.putBoolean("showToolbar", showToolbar);
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
