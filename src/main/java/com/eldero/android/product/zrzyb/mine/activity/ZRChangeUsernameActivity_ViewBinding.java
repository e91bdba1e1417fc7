/*
 * ButterKnife binder that fills the username screen's toolbar, two name fields and submit button
 * from the root view and nulls them on unbind.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ZRChangeUsernameActivity_ViewBinding implements Unbinder {
    private ZRChangeUsernameActivity target;

    public ZRChangeUsernameActivity_ViewBinding(ZRChangeUsernameActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time rather than later on click.
        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.old_user_name = Utils.findRequiredViewAsType(source, R.id.old_user_name, "field 'old_user_name'", EditText.class);
        target.new_user_name = Utils.findRequiredViewAsType(source, R.id.new_user_name, "field 'new_user_name'", EditText.class);
        target.change_username = Utils.findRequiredViewAsType(source, R.id.change_username, "field 'change_username'", TextView.class);
    }

    @Override
    public void unbind() {
        ZRChangeUsernameActivity target = this.target;
        // unbind is single-use: target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_toolbar = null;
        target.old_user_name = null;
        target.new_user_name = null;
        target.change_username = null;
    }
}
