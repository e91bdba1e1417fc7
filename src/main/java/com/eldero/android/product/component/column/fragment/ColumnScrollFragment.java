/*
 * Shows a channel's columns as tabs over a ViewPager, with an optional toolbar and a more button
 * that opens ColumnDragDialogFragment. Moves, additions and removals made in that dialog are
 * applied to ColumnTabAdapter, and then the tab views are rebuilt. initListeners reads the
 * arguments, builds the dialog and an empty pager adapter. initData loads and requests the
 * channel's resources. showResources replaces the adapter with one built from the result. The
 * dialog callbacks read the pagerAdapter field when they run, so they act on whichever adapter is
 * current.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.adapter.ColumnTabAdapter;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;
import com.eldero.android.product.widget.HomeToolBar;

import java.util.ArrayList;
import java.util.List;

public class ColumnScrollFragment extends BaseFragment<ResourcePresenter> implements ResourceListView {


    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;


    @BindView(R.id.column_tl)
    TabLayout columnTl;

    @BindView(R.id.column_vp)
    ViewPager columnVp;

    @BindView(R.id.column_line)
    View lineView;

    @BindView(R.id.column_more_iv)
    ImageView moreIv;

    private String channelId;
    private boolean haveMore;
    private boolean showToolbar;


    private ColumnDragDialogFragment dragFragment;
    private ColumnTabAdapter pagerAdapter;

    /**
     * getTabAt returns null for a position outside the tab count, so the position must be valid.
     * The dialog is dismissed after the tab is selected.
     */
    private void selectTab(int position) {
        columnTl.getTabAt(position).select();
        dragFragment.dismiss();
    }

    private void onMoreClick(View view) {
        // Shows the same dialog instance each time, under the tag "managerColumn".
        dragFragment.show(getFragmentManager(), "managerColumn");
    }

    public static ColumnScrollFragment newInstance(String channelId, boolean showToolbar) {
        // haveMore is always true here; only newInstanceWithToolbar can turn the more button off.
        return newInstanceWithToolbar(channelId, true, showToolbar);
    }

    public static ColumnScrollFragment newInstanceWithToolbar(String channelId, boolean haveMore, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString("CHANNEL_ID", channelId);
        args.putBoolean("HAVE_MORE", haveMore);
        args.putBoolean("showToolbar", showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Replaces each tab's custom view with the adapter's view for that index, so the tabs match
     * the adapter's current order after any change.
     */
    private void updateTabTitles() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tabAt = columnTl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.column_scorll_fragment;
    }

    @Override
    public void initViews() {
        presenter = new ResourcePresenter();
    }


    @Override
    protected void initData() {
        // The flag is "1" when the more button is enabled and "" otherwise. The load and the
        // request use the same value.
        presenter.loadChannelResources(channelId, haveMore ? "1" : "");
        presenter.requestChannelResources(channelId, haveMore ? "1" : "");
    }

    @Override
    protected void initListeners() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to "" for the channel and true for both visibility flags.
            channelId = bundle.getString("CHANNEL_ID", "");
            haveMore = bundle.getBoolean("HAVE_MORE", true);
            showToolbar = bundle.getBoolean("showToolbar", true);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        moreIv.setVisibility(haveMore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(haveMore ? View.VISIBLE : View.GONE);

        // The dialog shares this fragment's channel id, so its saves and this pager's loads refer
        // to the same channel.
        dragFragment = ColumnDragDialogFragment.newInstance(channelId);

        dragFragment.setChangeListener(new ColumnDragDialogFragment.ColumnChangeListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                // After a move the tabs are redrawn in the new order and the pager jumps back to
                // page 0.
                pagerAdapter.moveTab(fromPosition, toPosition);
                //重新对所有的item设置新的view
                updateTabTitles();
                columnVp.setCurrentItem(0);
            }

            @Override
            public void onItemAdd(ResourceBean resourceBean) {
                // The new tab is appended through FragmentFactory, and the current page is left
                // unchanged.
                Fragment fragment = FragmentFactory.createColumnFragment(resourceBean);
                pagerAdapter.addTab(fragment, resourceBean.getResourceName());
                updateTabTitles();
            }

            @Override
            public void onItemRemove(int position) {
                // After a removal the pager returns to page 0.
                pagerAdapter.removeTab(position);
                updateTabTitles();
                columnVp.setCurrentItem(0);
            }
        });
        /**
         * 子fragment点击事件
         */
        dragFragment.setClickListener(position -> selectTab(position));

        moreIv.setOnClickListener(view -> onMoreClick(view));

        // An empty adapter wires the pager and tabs before any data arrives; showResources
        // replaces it.
        pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);

    }

    @Override
    public void showChildResources(List<ResourceBean> resources) {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Builds one fragment and one title per resource, in list order, so tab index i matches
        // resources.get(i).
        for (ResourceBean resource : resources) {
            Fragment fragment = FragmentFactory.createColumnFragment(resource);
            titles.add(resource.getResourceName());
            fragments.add(fragment);
        }
        // getChildFragmentManager needs the fragment to be attached. A result that arrives after
        // detaching is dropped, and the fragments built for it go unused.
        if (isAdded()) {
            pagerAdapter = new ColumnTabAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
            columnVp.setAdapter(pagerAdapter);
            columnTl.setupWithViewPager(columnVp);
            updateTabTitles();
        }
    }
}
