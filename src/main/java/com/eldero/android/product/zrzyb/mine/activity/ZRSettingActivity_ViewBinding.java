/*
 * Connects the views of ZRSettingActivity to its fields and later releases them. The constructor
 * looks up each id in the source view and assigns the result to the matching activity field.
 * unbind nulls those same fields and may run only once per instance.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * Keeps the activity in target until unbind, which treats a null target as a repeated call.
 */
public class ZRSettingActivity_ViewBinding implements Unbinder {
    private ZRSettingActivity target;

    public ZRSettingActivity_ViewBinding(ZRSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view has another type, so a layout that drops one of these ids fails here
        // at binding.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.info_r1 = Utils.findRequiredViewAsType(source, R.id.info_r1, "field 'info_r1'", RelativeLayout.class);
        target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
        target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
        // The two dividers and the logout line are plain View fields, so they are fetched without
        // a type cast.
        target.line_xiao = Utils.findRequiredView(source, R.id.line_xiao, "field 'line_xiao'");
        target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
        target.line_zhong = Utils.findRequiredView(source, R.id.line_zhong, "field 'line_zhong'");
        target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
        target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
        target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
        target.clear_cache_rl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clear_cache_rl'", RelativeLayout.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'sizeTv'", TextView.class);
        target.update_data_rl = Utils.findRequiredViewAsType(source, R.id.update_data_rl, "field 'update_data_rl'", RelativeLayout.class);
        target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
        target.change_pwd_rl = Utils.findRequiredViewAsType(source, R.id.change_pwd_rl, "field 'change_pwd_rl'", RelativeLayout.class);
        target.delete_user_rl = Utils.findRequiredViewAsType(source, R.id.delete_user_rl, "field 'delete_user_rl'", RelativeLayout.class);
        target.agreement_rl = Utils.findRequiredViewAsType(source, R.id.agreement_rl, "field 'agreement_rl'", RelativeLayout.class);
        target.policy_rl = Utils.findRequiredViewAsType(source, R.id.policy_rl, "field 'policy_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reading target and clearing it before the fields are nulled means a second unbind throws
        // IllegalStateException and leaves the activity untouched.
        ZRSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a newly bound view needs a
        // line in both places.
        target.mTopToolBar = null;
        target.info_r1 = null;
        target.username_tv = null;
        target.xiao = null;
        target.line_xiao = null;
        target.zhong = null;
        target.line_zhong = null;
        target.da = null;
        target.logoutTv = null;
        target.logoutLine = null;
        target.clear_cache_rl = null;
        target.sizeTv = null;
        target.update_data_rl = null;
        target.version_tv = null;
        target.change_pwd_rl = null;
        target.delete_user_rl = null;
        target.agreement_rl = null;
        target.policy_rl = null;
    }
}
