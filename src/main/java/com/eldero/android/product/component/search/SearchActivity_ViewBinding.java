/*
 * Fills SearchActivity's six view fields from the inflated layout by id and checked class, and
 * unbind sets them back to null. The listeners, the callbacks and resetAdapters all use these
 * fields, so binding must happen before any of them run.
 */
package com.eldero.android.product.component.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The toolbar and the keyword box are custom widget classes. If the layout switches them to
    // any other widget class, this lookup fails.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);

    // proRelLayout is the progress area that search shows and showSearchResults hides. txt_nodata
    // is the empty-result text.
    target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);

    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.searchTv = null;
    target.keywordEdit = null;

    target.proRelLayout = null;

    target.txt_nodata = null;
    target.infoRv = null;
  }
}
