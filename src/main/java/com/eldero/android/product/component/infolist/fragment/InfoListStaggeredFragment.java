/*
 * Shows a paged list of info items in a waterfall list view, with pull-to-refresh, automatic
 * load-more and item navigation, and acts as the InfoListView that InfoListPresenter calls back.
 * newInstance stores the resource id and search flag as arguments; initListeners reads them back,
 * creates the adapter and wires the list's listeners, so refresh, load-more and clicks rely on it
 * having run. onFirstVisible shows the spinner and asks the presenter for the cached page and then
 * a fresh one. showInfos and appendInfos replace the adapter contents, showNewInfos appends a
 * further page, and showNoData and detachView end the refresh or load-more indicators.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.info.InfoListPresenter;
import com.eldero.android.product.component.info.InfoListView;
import com.eldero.android.product.component.infolist.adapter.InfoStaggeredAdapter;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;
import com.eldero.android.product.widget.waterfall.WaterfallParent;

import java.util.List;

public class InfoListStaggeredFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListView {
    @BindView(R.id.waterfall_list)
    WaterfallListView infoLv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.list_topmessage)
    TopPromptMessage listtopmessage;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;

    /**
     * Taken from the "RESOURCE_ID" argument and passed to every presenter request; it stays null
     * when the fragment has no arguments.
     */
    private String resourceId;
    private InfoStaggeredAdapter adapter;
    /**
     * 0 hides the search bar; any other value shows it.
     */
    private int isSearch;

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Asks again for the first page of resourceId; the result arrives in showInfos or
        // showNoData, which stop the refresh indicator.
        presenter.refreshInfos(resourceId, AppConfig.pageSize, false);
    }

    /**
     * 上滑加载
     */
    private void loadMoreData() {
        // The last shown item is the paging cursor: with 20 items, item 19 supplies the order id,
        // top id and time sent to the presenter. With no items there is no cursor, so no request
        // is made and the load-more footer is stopped.
        if (adapter.getItems().size() > 0) {
            InfoBean infoBean = (InfoBean) adapter.getItems().get(adapter.getCount() - 1);
            String lastId = String.valueOf(infoBean.getOrderId());
            String topid = String.valueOf(infoBean.getTopId());
            String top = infoBean.getTime();
            presenter.loadMoreInfos(resourceId, topid,lastId, top, 2,AppConfig.pageSize);
        } else {
            infoLv.stopLoadMore();
        }
    }

    private void onItemClick(WaterfallParent parent, View view, int position, long id) {
        // Repeated taps within the window ClickUtils checks are ignored, so one item is not opened
        // twice.
        if (ClickUtils.isFastClick()) return;
        // The list's click position is one higher than the adapter index, so position 1 opens the
        // first item.
        ItemNavigator.navigate(getActivity(), ((InfoBean) adapter.getItems().get(position - 1)), "");
    }

    private void hideTopPrompt() {
        listtopmessage.setVisibility(View.GONE);
    }

    /**
     * The argument keys must match the ones initListeners reads.
     */
    public static InfoListStaggeredFragment newInstance(String resourceId, int isSearch) {
        Bundle args = new Bundle();
        args.putString("RESOURCE_ID", resourceId);
        args.putInt("IS_SEARCH", isSearch);
        InfoListStaggeredFragment fragment = new InfoListStaggeredFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 隐藏加载状态提示
     */
    private void hideLoadingState() {
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    private void showNoData2() {
        // A missing network is reported by toast, but the empty text is shown either way.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_staggered_fragment;
    }

    @Override
    public void initViews() {
        // Creates the presenter used by refresh, load-more and onFirstVisible.
        presenter = new InfoListPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to an empty resource id and 0, which hides the search bar.
            resourceId = bundle.getString("RESOURCE_ID", "");
            isSearch = bundle.getInt("IS_SEARCH", 0);
        }
        searchRl.setVisibility(isSearch == 0 ? View.GONE : View.VISIBLE);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        // The adapter is created here, so loadMoreData, onItemClick and the show callbacks need
        // this method to have run first.
        adapter = new InfoStaggeredAdapter(getActivity());
        infoLv.setAdapter(adapter);
        infoLv.setOnRefreshListener(() -> refreshData());
        infoLv.setOnLoadListener(() -> loadMoreData());
        infoLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    protected void onFirstVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // The cached page is requested before the network page; both results come back through the
        // view callbacks and replace the adapter contents.
        presenter.loadCachedInfos(resourceId, AppConfig.pageSize, false);//首次打开本地缓存
        presenter.refreshInfos(resourceId,AppConfig.pageSize, false);
    }

    @Override
    public void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }


    @Override
    public void showInfos(List<InfoBean> infos) {
        // Clearing the failed state and stopping both indicators lets a successful refresh end an
        // earlier failed load-more as well.
        infoLv.setLoadFailed(false);
        infoLv.stopRefresh();
        infoLv.stopLoadMore();
        // The refreshed first page replaces what is shown.
        adapter.setItems(infos);
        // An empty or null result leaves the empty text showing instead of a blank list.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            hideLoadingState();
        } else {
            showNoData2();
        }
    }

    @Override
    public void showInfosWithImages(List<InfoBean> infos, List<String> images, List<String> titles) {

    }

    @Override
    public void showNoData() {
        // Only the refresh indicator is stopped here; the empty text appears just when the adapter
        // holds nothing, so a list already shown stays visible.
        infoLv.setLoadFailed(false);
        infoLv.stopRefresh();
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            hideLoadingState();
        } else {
            showNoData2();
        }
    }

    @Override
    public void detachView() {
        // Ends a pending load-more, toasting first when the network is unavailable.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.stopLoadMore();
    }

    @Override
    public void appendInfos(List<InfoBean> infos) {
        // Clears the spinner and empty text before showing the cached list, even when it is empty.
        hideLoadingState();
        adapter.setItems(infos);
    }

    @Override
    public void appendInfosWithImages(List<InfoBean> infos, List<String> images, List<String> titles) {

    }

    @Override
    public void showNewInfos(List<InfoBean> beans) {
        // A null or empty page means there is nothing further: the user is told there is no more
        // content and the list is marked as failed to load.
        if (beans != null && beans.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.stopLoadMore();
        // Unlike showInfos, the page is added after the existing items.
        adapter.addItems(beans);
    }

    @Override
    public void showNewCountHint(String hint) {
        // The hint is shown and a delayed task posted on the same view hides it 2000 ms later.
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.show(R.color.prompt_text_color1, 0, hint, R.color.prompt_text_color2, 0);
        listtopmessage.postDelayed(() -> hideTopPrompt(), 2000L);
    }
}
