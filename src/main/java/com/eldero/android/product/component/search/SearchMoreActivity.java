/*
 * Shows the full list for one search section, either news items or service apps, with
 * pull-to-refresh and load-more. The keyword, resource id and section type come from the launching
 * Intent in initListeners. initData asks SearchPresenter for the first page of 15 items and reads
 * the fields that initListeners fills, so it depends on that method having run first. The
 * presenter answers page 1 through showSearchResults, which replaces the adapter's list, and later
 * pages through showMoreResults, which appends. pageNum advances only when a non-empty page
 * arrives, so after a failed or empty load the same page is asked for again.
 */
package com.eldero.android.product.component.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class SearchMoreActivity extends BaseActivity<SearchPresenter> implements SearchView {
    /**
     * Compared against the Intent's type extra. Any value other than TYPE_INFO, not only TYPE_APP,
     * takes the app branches.
     */
    public static String TYPE_INFO = "INFO", TYPE_APP = "APP";
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refresh_layout;
    private LinearLayoutManager layoutManager;
    private SeachMoreInfoAdapter adapter;
    /**
     * Last page shown. It is 1 after the first load or a refresh and is raised only by
     * showMoreResults.
     */
    private int pageNum = 1;
    /**
     * Overwritten by Intent extras in initListeners; the empty defaults hold only until then.
     */
    private String resourceId = "", keyword = "", type = "";

    private void refreshData(RefreshLayout refreshLayout) {
        // Resets the counter and asks for page 1 outright, so the reply is routed to
        // showSearchResults and replaces the list instead of appending to it.
        pageNum = 1;
        presenter.loadSearchResults(keyword, resourceId, "15", 1);
    }

    /**
     * The next page is requested, and the page is advanced once it arrives. Any page above 1
     * comes back through showMoreResults, which appends.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        presenter.loadSearchResults(keyword, resourceId, "15", pageNum + 1);
    }

    @Override
    public void showSearchResults(List<InfoBean> infoBeans, List<LightAppBean> appBeans) {
        refresh_layout.finishRefresh();
        // Only the list that matches this screen's section is used and the other is ignored. A
        // null or empty list shows the no-data text and returns early, leaving the adapter's
        // current rows in place.
        if (type.equals(TYPE_INFO)) {
            if (infoBeans == null || infoBeans.size() <= 0) {
                txt_nodata.setVisibility(View.VISIBLE);
                return;
            }
            txt_nodata.setVisibility(View.GONE);
            adapter.setInfoList(infoBeans);
        } else {
            if (appBeans == null || appBeans.size() <= 0) {
                txt_nodata.setVisibility(View.VISIBLE);
                return;
            }
            txt_nodata.setVisibility(View.GONE);
            adapter.setAppList(appBeans);
        }
    }

    @Override
    public void initViews() {
        // presenter is assigned here; initData and both refresh listeners call through it.
        presenter = new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_more_infolist;
    }

    @Override
    protected void initData() {
        presenter.loadSearchResults(keyword, resourceId, "15", pageNum);
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        resourceId = intent.getStringExtra("resourceid");
        keyword = intent.getStringExtra("keyword");
        type = intent.getStringExtra("type");
        // Same type test as the result callbacks: INFO titles the bar as news, and anything else
        // titles it as service apps.
        if (type.equals(TYPE_INFO)) {
            mTopToolBar.setTitle("新闻信息");
        } else {
            mTopToolBar.setTitle("服务应用");
        }
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoRv.setLayoutManager(layoutManager);
        adapter = new SeachMoreInfoAdapter(this, type);
        infoRv.setAdapter(adapter);
        refresh_layout.setOnRefreshListener(this::refreshData);
        refresh_layout.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Hot words and history are not shown on this screen, so these two callbacks do nothing.
     */
    @Override
    public void showHotWords(List<SearchHistory> results) {

    }

    @Override
    public void showSearchHistory(List<SearchHistory> results) {

    }

    @Override
    public void showMoreResults(List<InfoBean> results, List<LightAppBean> results2) {
        // finishLoadMore runs before the checks, so the footer stops spinning even when the page
        // is empty or failed.
        refresh_layout.finishLoadMore();
        if (type.equals(TYPE_INFO)) {
            if (results == null || results.size() <= 0) {
                ToastUtils.showShort("没有更多内容");
                return;
            }
            // The counter advances only after a real page arrives. With pageNum at 1, a successful
            // load of page 2 sets it to 2, and the next load asks for page 3.
            pageNum++;
            adapter.addInfoList(results);
        } else {
            if (results2 == null || results2.size() <= 0) {
                ToastUtils.showShort("没有更多内容");
                return;
            }
            pageNum++;
            adapter.addAppList(results2);
        }
    }
}
