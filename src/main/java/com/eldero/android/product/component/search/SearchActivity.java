/*
 * Runs the search screen. A single RecyclerView with a vlayout DelegateAdapter shows either
 * keyword sections (history and hot words) or result sections (apps, then info). The presenter
 * loads the data and calls back showSearchHistory, showHotWords or showSearchResults, and each of
 * these rebuilds the whole list of sub-adapters through resetAdapters. The history and hot-word
 * adapters are kept in fields so that either callback can put the other's section back in place.
 * Each result section ends in a "more" row that opens SearchMoreActivity with the last keyword,
 * resourceId and a type.
 */
package com.eldero.android.product.component.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.widget.EditTextWithDelete;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;

    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;

    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    /**
     * A null pair means that section is absent. The callbacks test both adapters of a pair before
     * re-adding the section.
     */
    private TitleAdapter historyTitleAdapter, hotTitleAdapter;
    private SearchKeysAdapter historyKeysAdapter, hotKeysAdapter;
    private DelegateAdapter delegateAdapter;
    /**
     * Replaced with a new LinkedList by resetAdapters before every rebuild, then handed to
     * delegateAdapter.setAdapters.
     */
    private List<DelegateAdapter.Adapter> adapters;
    /**
     * The last keyword actually sent to the presenter. The "more" rows read it, not the current
     * text of the box, so editing the box without searching does not change what they open.
     */
    private String keyword = "";

    /**
     * Taken from the "resourceid" extra and forwarded to every search and to SearchMoreActivity.
     * If the extra is missing, getStringExtra gives null and null is forwarded.
     */
    private String resourceId = "";

    private void onSearchClick(View v) {
        search();
    }

    /**
     * Consumes only the keyboard's search action. Any other action returns false and gets the
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    @Override
    public void initViews() {
        presenter = new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_infolist;
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getStringExtra("resourceid");
        // Both loads are requested together. Whichever display callback runs second re-adds the
        // section built by the first, so history ends up above hot words.
        presenter.loadHistory();
        presenter.loadHotWords();
    }

    @Override
    protected void initListeners() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        searchTv.setOnClickListener(this::onSearchClick);
        keywordEdit.setOnEditorActionListener(this::onEditorAction);
        keywordEdit.setOnDeleteListener(this::onKeywordCleared);
        // The layout manager and delegateAdapter are created here, and every presenter callback
        // goes through resetAdapters, which uses delegateAdapter. This setup therefore has to
        // exist before the first callback arrives.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 20 spare views of view type 0 be kept for reuse across sections.
        recycledViewPool.setMaxRecycledViews(0, 20);
        infoRv.setRecycledViewPool(recycledViewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);

    }

    /**
     * Clearing the box returns to the keyword screen: the no-data text is hidden and both keyword
     * lists are reloaded, and their callbacks replace any result sections.
     */
    private void onKeywordCleared() {
        txt_nodata.setVisibility(View.GONE);
        presenter.loadHistory();
        presenter.loadHotWords();
    }

    /*
     * 展示热门关键字搜索 -- 如果历史记录已加载则显示
     * */
    @Override
    public void showHotWords(List<SearchHistory> list) {
        // A null or empty hot list returns before resetAdapters, so whatever sections are showing
        // stay unchanged.
        if (list == null || list.size() <= 0) {
            return;
        }
        resetAdapters();
        // Adding history first keeps it above hot words whenever both exist.
        if (historyKeysAdapter != null && historyTitleAdapter != null) {
            adapters.add(historyTitleAdapter);
            adapters.add(historyKeysAdapter);
        }
        hotTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "热门搜索");
        hotKeysAdapter = createKeysAdapter(list);
        adapters.add(hotTitleAdapter);
        adapters.add(hotKeysAdapter);
        delegateAdapter.setAdapters(adapters);
        hotKeysAdapter.setListener(this::onHotKeyClick);
    }

    @Override
    public void showSearchHistory(List<SearchHistory> list) {
        resetAdapters();
        if (list != null && list.size() > 0) {
            // The CLEAR_HISTORY title mode goes with the clearHistory listener, which receives a
            // string it ignores and asks the presenter to clear history.
            historyTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "历史记录", TitleAdapter.CLEAR_HISTORY);
            historyKeysAdapter = createKeysAdapter(list);
            adapters.add(historyTitleAdapter);
            adapters.add(historyKeysAdapter);
            if (hotKeysAdapter != null && hotTitleAdapter != null) {
                adapters.add(hotTitleAdapter);
                adapters.add(hotKeysAdapter);
            }
            delegateAdapter.setAdapters(adapters);
            historyTitleAdapter.setListener(this::clearHistory);
            historyKeysAdapter.setListener(this::onHistoryKeyClick);
        } else {
            //删除所有历史记录 如果热搜存在 则刷新数据  1 展示历史记录为空(初始状态)  2展示历史记为空(刷新状态)
            historyTitleAdapter = null;
            historyKeysAdapter = null;
            if (hotKeysAdapter != null && hotTitleAdapter != null) {
                adapters.add(hotTitleAdapter);
                adapters.add(hotKeysAdapter);
            }
            delegateAdapter.setAdapters(adapters);
        }
    }

    private void clearHistory(String keyword) {
        presenter.clearHistory();
    }

    private void onHistoryKeyClick(String keyword) {
        keywordEdit.setText(keyword);
        search();
    }

    private void onHotKeyClick(String keyword) {
        keywordEdit.setText(keyword);
        search();
    }

    /**
     * 展示关键词搜索结果
     */
    @Override
    public void showSearchResults(List<InfoBean> infoList, List<LightAppBean> appList) {
        proRelLayout.setVisibility(View.GONE);
        txt_nodata.setVisibility(View.GONE);
        resetAdapters();
        // With both lists null or empty, only the no-data text is shown, and the new adapters list
        // stays empty, so the list area is blank.
        if((infoList == null || infoList.size() == 0) && (appList == null || appList.size() == 0)){
            txt_nodata.setVisibility(View.VISIBLE);
        }else{
            // The app section is placed before the info section. Each one is a title row, the item
            // rows and a "more" row.
            if(appList != null && appList.size() > 0){
                TitleAdapter infoTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "服务应用");
                adapters.add(infoTitleAdapter);
                SeachInfoAdapter seachInfoAdapter = new SeachInfoAdapter(new LinearLayoutHelper(),this,SeachInfoAdapter.TYPE_APP);
                adapters.add(seachInfoAdapter);
                seachInfoAdapter.setAppList(appList);

                LinearLayoutHelper myLayoutHelper = new LinearLayoutHelper();
                // -1 as a colour int is 0xFFFFFFFF, opaque white. The bottom margin of 10 dp goes
                // through dp2px and separates this section from the next.
                myLayoutHelper.setBgColor(-1);
                myLayoutHelper.setMargin(0,0,0, DensityUtils.dp2px(10));
                TitleAdapter morehistoryTitleAdapter = new TitleAdapter(myLayoutHelper, "查看更多服务应用",TitleAdapter.TYPE_MORE);
                adapters.add(morehistoryTitleAdapter);
                morehistoryTitleAdapter.setListener(this::openMoreApps);

            }

            if(infoList != null && infoList.size() > 0){
                TitleAdapter infoTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "新闻信息");
                adapters.add(infoTitleAdapter);
                SeachInfoAdapter seachInfoAdapter = new SeachInfoAdapter(new LinearLayoutHelper(),this,SeachInfoAdapter.TYPE_INFO);
                adapters.add(seachInfoAdapter);
                seachInfoAdapter.setInfoList(infoList);

                LinearLayoutHelper myLayoutHelper = new LinearLayoutHelper();
                myLayoutHelper.setBgColor(-1);
                myLayoutHelper.setMargin(0,0,0,DensityUtils.dp2px(10));
                TitleAdapter morehistoryTitleAdapter = new TitleAdapter(myLayoutHelper, "查看更多新闻信息",TitleAdapter.TYPE_MORE);
                adapters.add(morehistoryTitleAdapter);
                morehistoryTitleAdapter.setListener(this::openMoreInfos);
            }

            delegateAdapter.setAdapters(adapters);

        }
    }

    @Override
    public void showMoreResults(List<InfoBean> infoList, List<LightAppBean> appList) {

    }

    /**
     * The string argument is ignored. The keyword field supplies the term from the last successful
     * search.
     */
    private void openMoreApps(String s) {

        Intent intent = new Intent();
        intent.setClass(this, SearchMoreActivity.class);
        intent.putExtra("resourceid", resourceId);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type",SearchMoreActivity.TYPE_APP);
        startActivity(intent);

    }

    private void openMoreInfos(String s) {

        Intent intent = new Intent();
        intent.setClass(this, SearchMoreActivity.class);
        intent.putExtra("resourceid", resourceId);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type",SearchMoreActivity.TYPE_INFO);
        startActivity(intent);

    }

    /**
     * 搜索逻辑
     */
    private void search() {
        // The keyboard is hidden before the input is checked, so it closes even when the search is
        // rejected with a toast.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        int r = -1;
        //清除首尾空格
        String input = keywordEdit.getText().toString().trim();
        // Trimming first means that input of only spaces, such as "   ", becomes "" and gets the
        // search_toast_one message.
        if (!"".equals(input)) {
            keyword = input.trim();
            if (!"".equals(keyword)) {
                txt_nodata.setVisibility(View.GONE);
                proRelLayout.setVisibility(View.VISIBLE);
                // History is saved before the results load. The progress layout made visible above
                // stays until showSearchResults hides it, and the request asks for page 1 with the
                // fixed "3" argument.
                presenter.saveHistory(keyword);
                presenter.loadSearchResults(keyword, resourceId, "3", 1);
                return;
            } else {
                r = R.string.search_toast_two;
            }
        } else {
            r = R.string.search_toast_one;
        }
        ToastUtils.showShort(r);


    }

    private SearchKeysAdapter createKeysAdapter(List<SearchHistory> list) {
        // Keywords are laid out in three columns. With auto-expand off, a last row holding one or
        // two keys keeps one-third-width cells instead of stretching them.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setBgColor(-1);
        layoutHelper.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
        return new SearchKeysAdapter(layoutHelper, list);
    }

    /**
     * Detaches the current sub-adapters, starts a new list, removes the child views and sets the
     * adapter again, so rows from the old sections are not left on screen.
     */
    private void resetAdapters() {
        delegateAdapter.removeAdapters(adapters);
        adapters = new LinkedList<>();
        infoRv.removeAllViews();
        infoRv.setAdapter(delegateAdapter);
    }

}
