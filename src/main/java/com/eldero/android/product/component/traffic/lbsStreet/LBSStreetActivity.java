/*
 * Hosts a full-screen street view for a coordinate. start() packs latitude, longitude and a source
 * tag into the launching intent. initListeners reads them back, places an LBSStreetFragment in the
 * wrap layout's container and sets up the toolbar. The source tag stays in a field so that
 * onBackPressed can treat push-notification launches differently.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;

public class LBSStreetActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    String from;
    public static void start(Context context, double lat, double lon ,String from) {
        Intent intent = new Intent();
        intent.putExtra("LATITUDE", lat);
        intent.putExtra("LONGITUDE",lon);
        intent.putExtra("from",from);
        intent.setClass(context, LBSStreetActivity.class);
        // A push launch may come from a non-activity context, which needs FLAG_ACTIVITY_NEW_TASK;
        // CLEAR_TOP removes any activities above an existing instance.
        if ("push".equals(from)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Missing extras default to 0, and the fragment still converts and shows those values.
        double lat = getIntent().getDoubleExtra("LATITUDE",0);
        double lon = getIntent().getDoubleExtra("LONGITUDE",0);
        from = getIntent().getStringExtra("from");
        LBSStreetFragment lbsStreetFragment = LBSStreetFragment.newInstance(lat, lon);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wrap_fl, lbsStreetFragment)
                .commit();
        mTopToolBar.setTitle("街景");
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // For push launches the home activity, named in AppConfig, is started before the normal
        // back handling finishes this screen, so backing out lands on home.
        if ("push".equals(from)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(),AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
