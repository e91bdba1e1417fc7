/*
 * Hosts content fragments under a toolbar, chosen by which intent bundle started the activity.
 * Each static start method packs a column resource, a channel or a special topic into its own
 * bundle key. initListeners reads all three keys. For each one present it sets the toolbar title
 * and adds into wrap_fl the fragment built by FragmentFactory or picked by topic type. Topics
 * launched from "push" start in a new task, and pressing back on them first reopens the home
 * activity.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.resource.ResourceBean;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class WrapFragmentActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Each bundle is non-null only when the launching intent carried it. More than one can be set,
     * and then each adds a fragment and overwrites the title.
     */
    private Bundle columnBundle;

    private Bundle specialTopicBundle;

    private Bundle channelBundle;

    /**
     * Set only by showSpecialTopic from the FROM value, so it stays null for column and channel
     * launches.
     */
    private String fromSource; 

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Bundles are checked in the order column, channel, topic. When several are present, they
        // all add to the same container and the last one sets the title.
        columnBundle = getIntent().getBundleExtra("BUNDLE_COLUMN");
        channelBundle = getIntent().getBundleExtra("BUNDLE_CHANNEL");
        specialTopicBundle = getIntent().getBundleExtra("BUNDLE_ZT");
        if(columnBundle != null)
        {
            showColumn();
        }
        if(channelBundle != null) {
            showChannel();
        }
        if(specialTopicBundle != null) {
            showSpecialTopic();
        }
        // The toolbar's left button behaves exactly like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }
    @Override
    public void onBackPressed() {
        // Returns early when the video player consumes back, for example to leave full screen, so
        // the activity stays open.
        if (cn.jzvd.JZVideoPlayer.backPress()) {
            return;
        }
        // For push launches, the home activity named in AppConfig is started before this one
        // finishes, so back leads there.
        if ("push".equals(fromSource)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    private void showChannel() {
        ChannelBean channelBean = channelBundle.getParcelable("CHANNEL_ENTITY");
        // A missing entity leaves an untitled toolbar and an empty container.
        if(channelBean == null)
            return;
        mTopToolBar.setTitle(channelBean.getName());
        Fragment fragment = FragmentFactory.createChannelFragment(channelBean);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }


    private void showColumn() {
        ResourceBean resourceBean = columnBundle.getParcelable("COLUMN_ENTITY");
        if(resourceBean == null)
            return;
        mTopToolBar.setTitle(resourceBean.getResourceName());
        Fragment fragment = FragmentFactory.createColumnFragment(resourceBean);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    private void showSpecialTopic() {
        // getInt returns 0 when TYPE is absent, which adds no fragment; only 1 and 2 are handled.
        int type = specialTopicBundle.getInt("TYPE");
        String specialId = specialTopicBundle.getString("ZT_ID", "");
        RxFragment fragment = null;
        mTopToolBar.setTitle(specialTopicBundle.getString("ZT_NAME", ""));
        fromSource = specialTopicBundle.getString("FROM", "");
        switch (type) {
            case 1:
                fragment = ColumnScrollFragment.newInstance(specialId, false);
                break;
            case 2:
                // The topic id goes in as the column id, with an empty type and a search flag of
                // 0.
                fragment = InfoListNewFragment.newInstance(specialId, "", 0);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    /**
     * startColumn and startChannel need an Activity context and set no intent flags.
     */
    public static void startColumn(Activity context, ResourceBean resourceBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("COLUMN_ENTITY", resourceBean);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_COLUMN", bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(intent);
    }

    public static void startChannel(Activity context, ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CHANNEL_ENTITY", channelBean);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_CHANNEL", bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(intent);
    }

    public static void startSpecialTopic(Context context, String specialTopicId,String name, int type, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("ZT_ID", specialTopicId);
        bundle.putString("ZT_NAME", name);
        bundle.putInt("TYPE", type);
        bundle.putString("FROM", from);
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_ZT", bundle);
        intent.setClass(context, WrapFragmentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
        // CLEAR_TOP removes activities above an existing instance in that task.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }


}
