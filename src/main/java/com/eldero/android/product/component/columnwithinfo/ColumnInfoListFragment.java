/*
 * Shows one category's items in a pull-to-refresh list backed by InfoListAdapter, with an optional
 * toolbar and an image banner added as a list header. The category id and toolbar flag pass from
 * newInstance through the fragment arguments into initListeners, which builds the banner, adapter
 * and listeners. The presenter created in initViews fetches data on first visibility and on each
 * refresh and answers through InfoListView. Banner items live in infoItems, list items in the
 * adapter and columns from setColumns, so banner taps and the adapter's more action can open the
 * matching item or column.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.util.BannerImageLoader;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ColumnInfoListFragment extends BaseLazyFragment<ColumnInfoPresenter> implements InfoListView {
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView infoLv;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    private int pageIndex = 0;
    private String cateId;
    private boolean showToolbar;
    private InfoListAdapter adapter;
    private Banner banner;
    private View bannerHeader;
    /**
     * Banner items, in the same order as the images handed to the banner, so a banner position
     * indexes this list.
     */
    private List<InfoBean> infoItems;
    /**
     * Columns from setColumns, searched by openColumn; null until the presenter supplies them.
     */
    private List<ResourceBean> columns;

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
        presenter.refreshColumns(cateId);
    }

    private void onItemClick(AdapterView parent, View view, int position, long id) {
        // The list's header rows (the refresh header, and the banner once added) come before the
        // adapter's items; a click on a header is ignored.
        int index = position - infoLv.getHeaderViewsCount();
        if (index >= 0) {
            List<InfoBean> listItems = adapter.getItems();
            String infoId = listItems.get(index).getTitleId();
            if (null != infoId && !"".equals(infoId)) {
                ItemNavigator.navigate(getActivity(), adapter.getItems().get(index), "");
            }
        }
    }

    /**
     * Opens the first column whose resource id equals topColumnId; with no match, nothing happens.
     */
    private void openColumn(String topColumnId) {
        for (ResourceBean column : columns) {
            String columnId = column.getResourceId();
            if (topColumnId.equals(columnId)) {
                WrapFragmentActivity.startColumn(getActivity(), column);
                break;
            }
        }

    }

    private void openBannerItem(int position) {
        // The position comes from the banner listener and indexes infoItems.
        InfoBean infoBean = infoItems.get(position);
        ItemNavigator.navigate(getActivity(), infoBean, "");
    }

    public static ColumnInfoListFragment newInstance(String cateId, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putBoolean("showToolbar", showToolbar);
        ColumnInfoListFragment fragment = new ColumnInfoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListeners() {

        Bundle args = getArguments();
        if (args != null) {
            cateId = args.getString("CATE_ID");
            // The toolbar stays hidden when the flag or the arguments are missing.
            showToolbar = args.getBoolean("showToolbar", false);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        //初始化轮播条
        initBanner();
        // initBanner has just created banner and bannerHeader, which every banner callback and
        // visibility change uses, so it must run before any presenter call.
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(false);
        infoLv.setAutoLoadMore(false);
        adapter = new InfoListAdapter(getActivity());
        infoLv.setAdapter(adapter);

        infoLv.setOnRefreshListener(() -> refreshData());
        infoLv.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent, view, position, id));

        // The adapter reports a column id through this listener; openColumn needs setColumns to
        // have run first.
        adapter.setMoreListener(topColumnId -> openColumn(topColumnId));
    }

    @Override
    protected void onFirstVisible() {
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // Shows the progress bar, then asks for both the initial load and a refresh.
        presenter.loadColumns(cateId);
        presenter.refreshColumns(cateId);
    }

    @Override
    public void onInvisible() {
        // 停止轮播广告等
        if (AppConfig.enableBanner) {
            // Banner autoplay is only touched when banners are enabled in AppConfig; onVisible
            // starts it again under the same check.
            banner.stopAutoPlay();
        }
        // Stops video playback through the player library's static call and pauses any audio the
        // adapter is playing.
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        adapter.pauseAudio();
    }

    @Override
    protected void onVisible() {
        // 重启轮播广告等
        if (AppConfig.enableBanner) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void refreshBanner(List<InfoBean> headers) {
        // Removing the header first keeps the banner from being added twice when this runs again.
        infoLv.removeHeaderView(bannerHeader);
        infoLv.addHeaderView(bannerHeader);
        // A null list is treated as empty, so the no-data text shows.
        this.infoItems = headers != null ? headers : new ArrayList<InfoBean>();
        if (infoItems != null && infoItems.size() > 0) {
            showContent();
        } else {
            showEmpty();
        }

        List<String> images = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();

        for (InfoBean business : infoItems) {
            String url = business.getImageUrl();
            // Only the first of several comma-separated URLs is used, and "_middle" becomes
            // "_big". For example, "a_middle.jpg,b.jpg" gives "a_big.jpg".
            if(url.contains(",")){
                url=url.split(",")[0];
            }
            images.add(url.replaceAll("_middle", "_big"));
            titles.add(business.getTitleText());
        }

        // update refreshes a banner already started by startBanner with the new images and titles.
        banner.update(images, titles);
        banner.setBannerTitles(titles);
    }

    @Override
    public void appendData(List<InfoBean> infoBeans) {
        infoLv.onRefreshComplete();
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
        // The page counts as having content when either the list or the banner has items.
        if ((adapter.getItems() != null && adapter.getItems().size() > 0) ||
                (infoItems != null && infoItems.size() > 0)) {
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void showData(List<InfoBean> infoBeans) {
        showContent();
        adapter.setItems(infoBeans);
    }

    @Override
    public void startBanner(List<InfoBean> headers) {
        // Shows content without checking the list. Unlike refreshBanner, it keeps headers as given
        // and calls start rather than update.
        showContent();
        infoLv.removeHeaderView(bannerHeader);
        infoLv.addHeaderView(bannerHeader);

        this.infoItems = headers;
        List<String> images = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();

        for (InfoBean business : infoItems) {
            String url = business.getImageUrl();
            if(url.contains(",")){
                url=url.split(",")[0];
            }
            images.add(url.replaceAll("_middle", "_big"));
            titles.add(business.getTitleText());

        }

        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.start();
    }

    @Override
    public void clearData() {
        // After this, onLoadComplete sees no banner items, so only the list items decide between
        // content and the no-data text.
        infoItems = new ArrayList<>();
        infoLv.removeHeaderView(bannerHeader);
    }

    @Override
    public void setColumns(List<ResourceBean> columns) {
        this.columns = columns;
    }

    /**
     * 初始化轮播条
     */
    private void initBanner() {

        // Inflating with the list as parent but without attaching sizes the root for the list;
        // refreshBanner and startBanner add it as a header later.
        bannerHeader = LayoutInflater.from(getActivity()).inflate(R.layout.infolist_item_banner, infoLv, false);
        banner = bannerHeader.findViewById(R.id.item_banner);
        // The banner height is half the screen width; for example, 1080 px wide gives 540 px.
        int height = ScreenUtils.getScreenWidth() / 2;
        banner.getLayoutParams().height = height;
        banner.setBannerStyle(5);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(AppConfig.bannerDelayMs);
        banner.setIndicatorGravity(7);
        // Banner taps open the matching item from infoItems.
        banner.setOnBannerListener(position -> openBannerItem(position));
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

}
