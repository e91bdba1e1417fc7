/*
 * Connects SearchMoreActivity's four view fields to views found by id under the given root, and
 * clears them again in unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class fails in the constructor. unbind may run once; a second call throws.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMoreActivity_ViewBinding implements Unbinder {
  private SearchMoreActivity target;

  public SearchMoreActivity_ViewBinding(SearchMoreActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchMoreActivity target = this.target;
    // this.target is nulled just below, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.txt_nodata = null;
    target.infoRv = null;
    target.refresh_layout = null;
  }
}
