/*
 * Binds ArticleActivity's top bar from the source view when constructed, and releases it in
 * unbind.
 */
package com.eldero.android.product.component.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
