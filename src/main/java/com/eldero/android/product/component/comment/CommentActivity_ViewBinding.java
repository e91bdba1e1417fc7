/*
 * Binds CommentActivity's four view fields to the views with matching ids in the source view, and
 * sets them back to null on unbind. Construction throws through Utils if a required view is
 * missing or has the wrong type.
 */
package com.eldero.android.product.component.comment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'listView'", SingleLayoutListView.class);
    target.commentPb = Utils.findRequiredViewAsType(source, R.id.comment_progressbar, "field 'commentPb'", ProgressBar.class);
    target.nodateView = Utils.findRequiredView(source, R.id.comment_nodata, "field 'nodateView'");
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.listView = null;
    target.commentPb = null;
    target.nodateView = null;
  }
}
