/*
 * Butter Knife binding for MyServiceActivity. The constructor looks up six ids in the source view
 * and assigns them, type-checked, to the activity's fields, and unbind nulls them again. Field
 * names differ from the ids here; for example, R.id.infolist is bound to sortListView and
 * R.id.search_et to mEtSearchName. The quoted field names are used only in the error thrown when a
 * required view is missing or has the wrong type.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.ListSortSearch.View.SideBar;
import com.eldero.android.product.widget.SingleLayoutListView;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  public MyServiceActivity_ViewBinding(MyServiceActivity target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'sortListView'", SingleLayoutListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", SideBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mEtSearchName = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mEtSearchName'", EditTextWithDelete.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServiceActivity target = this.target;
    // Guards against a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.sortListView = null;
    target.sideBar = null;
    target.progressBar = null;
    target.mEtSearchName = null;
    target.nodata_tv = null;
  }
}
