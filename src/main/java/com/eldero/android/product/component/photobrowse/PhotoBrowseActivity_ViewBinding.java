/*
 * Binds the photo browser activity's view fields with ButterKnife: the constructor looks up each
 * view by resource id inside source and assigns it to the matching field on target, and unbind
 * sets all of them back to null. The binding holds the target until unbind, which may run only
 * once, because a second call throws.
 */
package com.eldero.android.product.component.photobrowse;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class PhotoBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private PhotoBrowseActivity target;

  public PhotoBrowseActivity_ViewBinding(PhotoBrowseActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is absent from source or the view is not of the given
    // class, ButterKnife throws, naming the quoted field in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.picture_viewPager, "field 'viewPager'", ViewPager.class);
    target.picture_count = Utils.findRequiredViewAsType(source, R.id.picture_count, "field 'picture_count'", TextView.class);
    target.picture_title = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'picture_title'", TextView.class);
    target.picture_text = Utils.findRequiredViewAsType(source, R.id.picture_text, "field 'picture_text'", TextView.class);
    target.picbuttom = Utils.findRequiredViewAsType(source, R.id.picture_bottom, "field 'picbuttom'", RelativeLayout.class);
    target.commentr1 = Utils.findRequiredViewAsType(source, R.id.commentr1, "field 'commentr1'", RelativeLayout.class);
    target.picture_comment = Utils.findRequiredViewAsType(source, R.id.picture_comment, "field 'picture_comment'", Button.class);
    target.picture_down = Utils.findRequiredViewAsType(source, R.id.picture_down, "field 'picture_down'", Button.class);
    target.picture_collect = Utils.findRequiredViewAsType(source, R.id.picture_collect, "field 'picture_collect'", Button.class);
    target.picture_share = Utils.findRequiredViewAsType(source, R.id.picture_share, "field 'picture_share'", Button.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable and any later unbind throws instead of running again.
    this.target = null;

    target.mTopToolBar = null;
    target.viewPager = null;
    target.picture_count = null;
    target.picture_title = null;
    target.picture_text = null;
    target.picbuttom = null;
    target.commentr1 = null;
    target.picture_comment = null;
    target.picture_down = null;
    target.picture_collect = null;
    target.picture_share = null;
    target.commentNumTxt = null;
  }
}
