/*
 * Lists a category's resources vertically, with a progress bar and a no-data text, and sends a
 * tapped item either to ColumnMultiActivity or to WrapFragmentActivity. Arguments supply a
 * category id, a parent id and a needRequest flag. initListeners reads them and creates the
 * adapter. initData shows the progress bar and starts the loads. showResources puts the new data
 * in the adapter and switches between the progress and no-data views.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;

import java.util.List;

public class ColumnMultiFragment extends BaseFragment<ResourcePresenter> implements ResourceListView {


    @BindView(R.id.column_rv)
    RecyclerView columnRv;

    @BindView(R.id.column_progressbar)
    ProgressBar columnPb;

    @BindView(R.id.column_nodata_tv)
    TextView nodataTv;

    private ColumnMultiAdapter adapter;

    /**
     * These defaults apply when the fragment has no arguments bundle at all.
     */
    private String cateId = "";
    private String parId = "";
    private boolean needRequest = true;

    /**
     * Only resourceType "1" together with inventType "1" opens ColumnMultiActivity, passing this
     * cateId and the item's id and name. Every other combination, such as type "1" with invent
     * type "0", goes to WrapFragmentActivity. Calling "1".equals keeps a null type from throwing.
     */
    private void onItemClick(List resources, View view, int position) {
        if ("1".equals(((ResourceBean) resources.get(position)).getResourceType())) {
            if ("1".equals(((ResourceBean) resources.get(position)).getInventType())) {
                ColumnMultiActivity.start(getActivity(), cateId, ((ResourceBean) resources.get(position)).getResourceId(), ((ResourceBean) resources.get(position)).getResourceName());
            } else {
                WrapFragmentActivity.startColumn(getActivity(), (ResourceBean) resources.get(position));
            }
        } else {
            WrapFragmentActivity.startColumn(getActivity(), (ResourceBean) resources.get(position));
        }
    }

    /**
     * Passes needRequest false, so initData runs only the local load, keyed by cateId and parId.
     */
    public static ColumnMultiFragment newInstance(String cateId, String parId) {
        return newInstanceWithRequest(cateId, parId, false);
    }

    public static ColumnMultiFragment newInstanceWithRequest(String cateId, String parId, boolean needRequest) {
        Bundle args = new Bundle();
        args.putString("CATE_ID", cateId);
        args.putString("PARID", parId);
        args.putBoolean("NEED_REQUEST", needRequest);
        ColumnMultiFragment fragment = new ColumnMultiFragment();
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
        // The progress bar stays visible and the no-data text stays hidden until showResources
        // decides which one to show.
        columnPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        // With needRequest set, the local load uses cateId for both arguments and a category
        // request follows. Without it, only the local load runs, using parId.
        if (needRequest) {
            presenter.loadLocalResources(cateId, cateId);
            presenter.requestCateResources(cateId);
        }else {
            presenter.loadLocalResources(cateId, parId);
        }
    }

    @Override
    protected void initListeners() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to "" for the ids and true for needRequest.
            cateId = bundle.getString("CATE_ID","");
            parId = bundle.getString("PARID","");
            needRequest = bundle.getBoolean("NEED_REQUEST",true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        columnRv.setLayoutManager(linearLayoutManager);
        columnRv.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created here because showResources uses it directly, so this method must
        // run before any result arrives.
        adapter = new ColumnMultiAdapter();
        columnRv.setAdapter(adapter);
    }

    @Override
    public void showChildResources(List<ResourceBean> resources) {

    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        adapter.setData(resources);
        // The progress bar is hidden either way. The no-data text appears only when the adapter
        // reports zero items.
        if (adapter.getDataSize() > 0) {
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.GONE);
        } else {
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every call and captures the latest list, so positions index
        // into the data that is showing.
        adapter.setOnItemClickListener((view, position) -> onItemClick(resources, view, position));
    }
}
