/*
 * Hosts a ColumnMultiFragment under a JmTopBar. start() packs the CATES_ID, PARID and
 * RESOURCE_NAME extras into an explicit intent, and initListeners reads the same keys back to set
 * the bar title, wire the left button to back navigation, and add the fragment to R.id.wrap_fl.
 */
package com.eldero.android.product.component.column.activity;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;

public class ColumnMultiActivity extends BaseActivity{

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Any argument may be null; it is then stored as a null extra and read back as null by
     * getStringExtra.
     */
    public static void start(Activity activity,String cates_id,String parId,String title) {
        Intent intent = new Intent();
        intent.putExtra("CATES_ID", cates_id);
        intent.putExtra("PARID", parId);
        intent.putExtra("RESOURCE_NAME",title);
        intent.setClass(activity, ColumnMultiActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both top_toolbar, bound into mTopToolBar, and wrap_fl, the
        // fragment container.
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        mTopToolBar.setTitle(getIntent().getStringExtra("RESOURCE_NAME"));
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // The fragment gets the CATES_ID and PARID values in that order.
        ColumnMultiFragment based = ColumnMultiFragment.newInstance(getIntent().getStringExtra("CATES_ID"), getIntent().getStringExtra("PARID"));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.wrap_fl,based)
                .commit();
    }
}
