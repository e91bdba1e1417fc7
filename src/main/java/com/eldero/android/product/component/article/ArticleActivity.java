/*
 * Shows one article inside the shared wrap layout. The static starters pack an InfoBean, optional
 * video details and a source tag into an Intent. initData reads those extras back and puts an
 * ArticleFragment into the container. The source tag is kept in a field so that a launch from a
 * push notification, which also adds new-task and clear-top flags, returns to the configured home
 * activity on back.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.info.InfoBean;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private String from;

    /**
     * Only the entity and source are set here, so the fragment receives null for the type, video
     * URL and video image extras.
     */
    public static void start(Context context, InfoBean infoBean, String From) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY",infoBean);
        intent.putExtra("FROM",From);
        intent.setClass(context, ArticleActivity.class);
        // equals is called on the literal, so a null From just skips the flags.
        if ("push".equals(From)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    public static void startWithVideo(Context context, InfoBean infoBean, String infoType, String videoUrl, String videoImg,String From) {
        Intent intent = new Intent();
        intent.putExtra("INFO_ENTITY",infoBean);
        intent.putExtra("INFO_TYPE",infoType);
        intent.putExtra("VIDEO_URL",videoUrl);
        intent.putExtra("VIDEO_IMG",videoImg);
        intent.putExtra("FROM",From);
        intent.setClass(context, ArticleActivity.class);
        if ("push".equals(From)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


    @Override
    public void initViews() {}

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initData() {
        // Stored in a field because onBackPressed needs it long after initData has run.
        from = getIntent().getStringExtra("FROM");
        ArticleFragment fragment = ArticleFragment.newInstance(
                (InfoBean) getIntent().getParcelableExtra("INFO_ENTITY"),
                getIntent().getStringExtra("INFO_TYPE"),
                getIntent().getStringExtra("VIDEO_URL"),
                getIntent().getStringExtra("VIDEO_IMG"), from);
        // replace leaves this fragment as the only one in wrap_fl, even if an earlier one was
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();
    }

    @Override
    protected void initListeners() {
        StatusBarUtils.setStatusBarColor(this, - 1, true);
        mTopToolBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Let the video player handle the back press first
        if (cn.jzvd.JZVideoPlayer.backPress()) {
            return;
        }
        // Opened from a push notification: bring up the configured main screen
        if ("push".equals(from)){
            Intent intent = new Intent();
            // The home screen is looked up by the class name held in AppConfig, inside this app's
            // own package.
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        // Still called after starting home, so this activity finishes either way.
        super.onBackPressed();
    }
}
