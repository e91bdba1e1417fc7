/*
 * Shows one category's cards in a pull-to-refresh list backed by CardInfoAdapter, without a
 * banner. The category id passes from newInstance through the fragment arguments into
 * initListeners, which also builds the adapter and listeners. The presenter created in initViews
 * is asked for data on first visibility and on each pull-refresh, and it answers through the
 * InfoListView callbacks. appendData and onLoadComplete end the refresh and switch between content
 * and the no-data text; the banner and column callbacks do nothing here.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class CardInfoListFragment extends BaseLazyFragment<ColumnInfoPresenter> implements InfoListView {
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    private String cateId;
    private CardInfoAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_fragment;
    }

    @Override
    public void initViews() {
        presenter = new ColumnInfoPresenter();
    }

    @Override
    protected void initData() {
    }

    private void refreshData() {
        // A pull-refresh only re-runs refreshColumns; loadColumns runs once, in onFirstVisible.
        presenter.refreshColumns(cateId);
    }

    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is treated as a row ahead of the adapter's items, so list position n maps to
        // item n - 1. Rows with an empty title id, which the adapter draws as column headers, open
        // nothing.
        if (position >= 1) {
            List<InfoBean> listItems = adapter.getItems();
            String infoId = listItems.get(position - 1).getTitleId();
            if (null != infoId && !"".equals(infoId)) {
                ItemNavigator.navigate(getActivity(), adapter.getItems().get(position - 1), "");
            }
        }
    }

    public static CardInfoListFragment newInstance(String cateId) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        CardInfoListFragment fragment = new CardInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListeners() {

        Bundle args = getArguments();
        if (args != null) {
            // Stays null if the fragment was created without newInstance.
            cateId = args.getString("CATE_ID");
        }
        infoLv.setCanRefresh(true);
        // Only pull-refresh is enabled; loading further pages is off.
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        adapter = new CardInfoAdapter(getActivity());
        infoLv.setAdapter(adapter);

        infoLv.setOnRefreshListener(() -> refreshData());
        infoLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));
    }

    @Override
    protected void onFirstVisible() {
        // The progress bar stays until a callback reaches showContent or showEmpty.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.loadColumns(cateId);
        presenter.refreshColumns(cateId);
    }

    @Override
    public void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    @Override
    public void refreshBanner(List<InfoBean> headers) {

    }

    @Override
    public void appendData(List<InfoBean> infoBeans) {
        infoLv.onRefreshComplete();
        // Replaces the whole list rather than adding to it.
        adapter.setItems(infoBeans);

        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showLoadFailed() {
        onLoadComplete();
    }

    @Override
    public void onLoadComplete() {
        infoLv.onRefreshComplete();
        // Failure and completion share this check, so a failed refresh keeps the last loaded items
        // on screen.
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showData(List<InfoBean> infoBeans) {
        // Does not end a pull-refresh; only appendData and onLoadComplete do.
        showContent();
        adapter.setItems(infoBeans);
    }

    /**
     * 展示内容
     */
    private void showContent() {
        // The network warning appears whichever state is shown; afterwards both the progress bar
        // and the no-data text are hidden.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.GONE);
    }

    /**
     * 展示无数据提示
     */
    private void showEmpty() {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void startBanner(List<InfoBean> headers) {

    }

    @Override
    public void clearData() {
    }

    @Override
    public void setColumns(List<ResourceBean> columns) {

    }

}
