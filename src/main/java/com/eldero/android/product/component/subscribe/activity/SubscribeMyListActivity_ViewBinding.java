/*
 * Binds the my-subscriptions screen's views. The constructor looks up each view by id in the given
 * root and stores it in the matching field of SubscribeMyListActivity; unbind clears those fields
 * again. The lookup helper throws when a view is missing or has the wrong type, so the layout must
 * contain every listed id.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.product.widget.TopToolBar;

public class SubscribeMyListActivity_ViewBinding implements Unbinder {
	private SubscribeMyListActivity target;

	public SubscribeMyListActivity_ViewBinding(SubscribeMyListActivity target, View source) {
		this.target = target;

		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
		target.listview = Utils.findRequiredViewAsType(source, R.id.my_subscribe_info_list, "field 'listview'", SingleLayoutListView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.my_subscribe_progressbar, "field 'progressBar'", ProgressBar.class);
		target.nodatalayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodatalayout'", LinearLayout.class);
		target.addTv = Utils.findRequiredViewAsType(source, R.id.my_subscribe_add, "field 'addTv'", TextView.class);
	}

	@Override
	public void unbind() {
		SubscribeMyListActivity target = this.target;
		// A second unbind throws, because the first one already cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopToolBar = null;
		target.listview = null;
		target.progressBar = null;
		target.nodatalayout = null;
		target.addTv = null;
	}
}
