/*
 * Binds the subscription list screen's views. The constructor looks up each view by id in the
 * given root and stores it in the matching field of SubscribeListActivity; unbind clears those
 * fields again. The lookup helper throws when a view is missing or has the wrong type, so the
 * layout must contain every listed id.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class SubscribeListActivity_ViewBinding implements Unbinder {
	private SubscribeListActivity target;

	public SubscribeListActivity_ViewBinding(SubscribeListActivity target, View source) {
		this.target = target;

		target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
		target.classify_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_classify_listview, "field 'classify_listview'", ListView.class);
		target.info_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_info_listview, "field 'info_listview'", RecyclerView.class);
		target.nodataTv = Utils.findRequiredViewAsType(source, R.id.subscribe_nodata, "field 'nodataTv'", TextView.class);
		target.subscribe_progressbar = Utils.findRequiredViewAsType(source, R.id.subscribe_progressbar, "field 'subscribe_progressbar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		SubscribeListActivity target = this.target;
		// A second unbind throws, because the first one already cleared the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopToolBar = null;
		target.classify_listview = null;
		target.info_listview = null;
		target.nodataTv = null;
		target.subscribe_progressbar = null;
	}
}
