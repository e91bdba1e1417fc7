/*
 * Shows a list of cached items through InfoListAdapter. It reloads them from CachedInfoPresenter
 * on every onResume and receives the results through showInfos or showEmptyView. Tapping a row
 * hands the matching InfoBean to ItemNavigator. Refresh and load-more are turned off, so onResume
 * is the only place that starts a load.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ItemNavigator;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.component.lightapp.presenter.CachedInfoPresenter;
import com.eldero.android.product.component.lightapp.view.CachedInfoView;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity<CachedInfoPresenter> implements CachedInfoView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;
    private InfoListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }

    @Override
    public void initViews() {
        // The presenter is created here and used from onResume, so initViews must have run before
        // the first resume.
        presenter = new CachedInfoPresenter();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // 标题
        mTopToolBar.setTitle(R.string.favorite_title);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);

        adapter = new InfoListAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this::openFavoriteItem);
    }

    private void openFavoriteItem(AdapterView<?> adapterView, View view, int position, long l) {
        // The clicked position is one past the adapter index, so position 1 opens the first item;
        // a click at position 0 would give index -1 and throw.
        InfoBean infoBean = adapter.getItems().get(position - 1);
        ItemNavigator.navigate(FavoriteActivity.this, infoBean, "");
    }

    @Override
    public void showInfos(List<InfoBean> info_datas) {
        adapter.setItems(info_datas);
    }

    @Override
    public void showEmptyView() {
        // The adapter is cleared first, so old items disappear even when the empty view already
        // exists.
        adapter.setItems(new ArrayList<>());
        // The empty view is inflated and added to the parent only once; later calls return here,
        // so repeated empty results do not stack views.
        if (mListView.getEmptyView() != null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.favorite_nodata_bg,mListView,false);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
        ViewGroup parent = (ViewGroup) mListView.getParent();
        parent.addView(view);
        mListView.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadCachedInfos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Audio held by the adapter is released when the screen is destroyed.
        adapter.releaseAudio();
    }

}
