/*
 * Binds the top bar of UserSocialLogin by id and clears it in unbind. The lookup throws an
 * exception naming mTopToolBar if the view is missing or has a different type.
 */
package com.eldero.android.product.component.user.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class UserSocialLogin_ViewBinding implements Unbinder {
	private UserSocialLogin target;


	public UserSocialLogin_ViewBinding(UserSocialLogin target, View source) {
		this.target = target;

		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);

	}

	@Override
	public void unbind() {
		UserSocialLogin target = this.target;
		// Unbinding twice throws; the activity reference is dropped before the field is cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopToolBar = null;

	}
}
