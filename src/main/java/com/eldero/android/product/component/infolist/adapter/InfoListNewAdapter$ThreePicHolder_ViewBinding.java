/*
 * Binds the three text views and three image views of a ThreePicHolder from its row and clears
 * them again on unbind. bindItem later gives the three images equal size and fills them from the
 * first three comma-separated URLs, in the order imageView1 to imageView3. ButterKnife.bind in the
 * holder's constructor runs it.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.ThreePicHolder target;

  public InfoListNewAdapter$ThreePicHolder_ViewBinding(InfoListNewAdapter.ThreePicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.ThreePicHolder target = this.target;
    // Only one unbind is allowed; the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }
}
