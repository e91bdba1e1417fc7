/*
 * ButterKnife binder that looks up each view of the phone-change screen by id in the given root
 * view and writes it into the matching field of the activity. unbind nulls those fields and can
 * run only once per binder.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ZRChangePhoneActivity_ViewBinding implements Unbinder {
    private ZRChangePhoneActivity target;

    public ZRChangePhoneActivity_ViewBinding(ZRChangePhoneActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout has no view with this id or the
        // view is not of the stated class. The quoted field name is used in that failure message.
        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.old_user_phone = Utils.findRequiredViewAsType(source, R.id.old_user_phone, "field 'old_user_phone'", EditText.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
        target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", EditText.class);
        target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
        target.change_phone_btn = Utils.findRequiredViewAsType(source, R.id.change_phone_btn, "field 'change_phone_btn'", TextView.class);
    }

    @Override
    public void unbind() {
        ZRChangePhoneActivity target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the binder's reference before nulling the views, so the binder no longer holds
        // the activity.
        this.target = null;

        target.top_toolbar = null;
        target.old_user_phone = null;
        target.user_phone = null;
        target.user_code = null;
        target.code_tv = null;
        target.change_phone_btn = null;
    }
}
