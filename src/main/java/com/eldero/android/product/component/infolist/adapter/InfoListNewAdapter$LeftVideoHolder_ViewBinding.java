/*
 * Looks up the title, time, source and image views of a LeftVideoHolder under its row view and
 * stores them in the holder. unbind drops both the holder reference and those fields. Construction
 * happens inside ButterKnife.bind in the holder's constructor.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$LeftVideoHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.LeftVideoHolder target;

  public InfoListNewAdapter$LeftVideoHolder_ViewBinding(InfoListNewAdapter.LeftVideoHolder target,
      View source) {
    this.target = target;

    // All four ids are required; a missing or wrongly typed view aborts holder creation with an
    // exception naming the field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.LeftVideoHolder target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
