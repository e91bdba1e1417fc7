/*
 * Connects a SeachMoreInfoAdapter.TitleHolder to its row views. The constructor finds the row
 * container, the icon and the title in the row view by id and assigns them to the holder, and
 * unbind sets all three back to null.
 */
package com.eldero.android.product.component.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SeachMoreInfoAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SeachMoreInfoAdapter.TitleHolder target;

  public SeachMoreInfoAdapter$TitleHolder_ViewBinding(SeachMoreInfoAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup requires both the id and the stated class to be present in item_search, so
    // changing the layout means changing these lines as well.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.item_image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'item_image'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachMoreInfoAdapter.TitleHolder target = this.target;
    // Without a target, a repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.item_image = null;
    target.titleTv = null;
  }
}
