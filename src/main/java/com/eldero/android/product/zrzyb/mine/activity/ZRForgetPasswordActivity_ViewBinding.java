/*
 * ButterKnife binder for the reset screen. It assigns the back area, the four text fields, both
 * buttons and the four row containers that the step switching shows and hides, and nulls all of
 * them on unbind.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ZRForgetPasswordActivity_ViewBinding implements Unbinder {
    private ZRForgetPasswordActivity target;

    public ZRForgetPasswordActivity_ViewBinding(ZRForgetPasswordActivity target, View source) {
        this.target = target;

        // Every lookup throws if the layout lacks this id or the view is not the stated class. The
        // rows must be RelativeLayouts and the buttons TextViews.
        target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
        target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", EditText.class);
        target.user_code = Utils.findRequiredViewAsType(source, R.id.user_code, "field 'user_code'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.sure_password = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'sure_password'", EditText.class);
        target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
        target.code_tv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'code_tv'", TextView.class);
        // These four row containers are what showPhoneStep and showPasswordStep toggle, so they
        // must exist in the layout.
        target.phone_rl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phone_rl'", RelativeLayout.class);
        target.code_rl = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'code_rl'", RelativeLayout.class);
        target.new_pwd_rl = Utils.findRequiredViewAsType(source, R.id.new_pwd_rl, "field 'new_pwd_rl'", RelativeLayout.class);
        target.check_pwd_rl = Utils.findRequiredViewAsType(source, R.id.check_pwd_rl, "field 'check_pwd_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZRForgetPasswordActivity target = this.target;
        // Nulling target first makes any later unbind hit the check above and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference leaves none of this screen's views held through the
        // activity once it is unbound.
        target.back_rl = null;
        target.user_phone = null;
        target.user_code = null;
        target.password = null;
        target.sure_password = null;
        target.reset = null;
        target.code_tv = null;
        target.phone_rl = null;
        target.code_rl = null;
        target.new_pwd_rl = null;
        target.check_pwd_rl = null;
    }
}
