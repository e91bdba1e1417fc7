/*
 * ButterKnife binder for the password-change screen: it assigns the toolbar, the two password
 * fields and the submit button from the root view, and clears them again on unbind.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ZRChangePwdActivity_ViewBinding implements Unbinder {
    private ZRChangePwdActivity target;

    public ZRChangePwdActivity_ViewBinding(ZRChangePwdActivity target, View source) {
        this.target = target;

        // Throws during binding if the id is missing from the layout or the found view is not of
        // the given class.
        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.old_pwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'old_pwd'", EditText.class);
        target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditText.class);
        target.change_pwd = Utils.findRequiredViewAsType(source, R.id.change_pwd, "field 'change_pwd'", TextView.class);
    }

    @Override
    public void unbind() {
        ZRChangePwdActivity target = this.target;
        // Guards against a double unbind: the first call sets target to null, so a second one
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_toolbar = null;
        target.old_pwd = null;
        target.new_pwd = null;
        target.change_pwd = null;
    }
}
