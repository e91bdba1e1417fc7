/*
 * Butter Knife binder for the feedback screen: the constructor finds each of the five annotated
 * views in the source view by id and assigns it to the activity's field, failing if a view is
 * missing or of the wrong type. unbind sets those fields and the stored target to null.
 */
package com.eldero.android.product.appproject.opinion;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.opinionlistview = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'opinionlistview'", SingleLayoutListView.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_number'", EditText.class);
    target.tv_opinionsize = Utils.findRequiredViewAsType(source, R.id.tv_opinionsize, "field 'tv_opinionsize'", TextView.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // A second call finds the target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.opinionlistview = null;
    target.et_opinion = null;
    target.et_number = null;
    target.tv_opinionsize = null;
  }
}
