/*
 * Connects a SeachInfoAdapter.TitleHolder to the views of its row. The constructor looks up the
 * row container, the icon and the title by id from the row view and stores them in the holder's
 * fields, and unbind clears those fields again.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SeachInfoAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SeachInfoAdapter.TitleHolder target;

  public SeachInfoAdapter$TitleHolder_ViewBinding(SeachInfoAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view class, so renaming an id or changing a widget
    // type in item_search breaks binding at once.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachInfoAdapter.TitleHolder target = this.target;
    // Once the target has been released, a second unbind fails here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.item_image = null;
    target.titleTv = null;
  }
}
