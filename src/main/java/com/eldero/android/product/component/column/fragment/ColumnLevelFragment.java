/*
 * Shows a channel's resources in a two-column vertical grid and opens WrapFragmentActivity for a
 * tapped item. initViews creates the presenter. initListeners reads the channel id and sets up the
 * layout manager. initData starts both a local load and a request. Each showResources call builds
 * a new adapter from the list it receives.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.adapter.ColumnLevelAdapter;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;

import java.util.List;

public class ColumnLevelFragment extends BaseFragment<ResourcePresenter> implements ResourceListView {

    @BindView(R.id.column_rv)
    RecyclerView columnRv;

    private String channelId;

    /**
     * position is an index into the same list that was handed to the adapter, so the cast and
     * lookup match the item that was tapped.
     */
    private void onItemClick(List resources, View view, int position) {
        WrapFragmentActivity.startColumn(getActivity(), (ResourceBean) resources.get(position));
    }

    public static ColumnLevelFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString("CHANNEL_ID", channelId);
        ColumnLevelFragment fragment = new ColumnLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_fragment;
    }

    @Override
    public void initViews() {
        presenter = new ResourcePresenter();
    }

    @Override
    protected void initData() {
        // Both the load and the request use an empty flag. Each result reaching showResources
        // replaces the adapter, so the later result is the one shown.
        presenter.loadChannelResources(channelId, "");
        presenter.requestChannelResources(channelId, "");
    }

    @Override
    protected void initListeners() {
        // channelId is set here, so this method has to run before initData, or the presenter
        // receives null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("CHANNEL_ID");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false);
        columnRv.setLayoutManager(gridLayoutManager);
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Intentionally empty; this screen uses only showResources.
     */
    @Override
    public void showChildResources(List<ResourceBean> resources) {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // A new adapter is built for each result, and its click listener captures that same list.
        ColumnLevelAdapter adapter = new ColumnLevelAdapter(resources);
        columnRv.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onItemClick(resources, view, position));
    }
}
