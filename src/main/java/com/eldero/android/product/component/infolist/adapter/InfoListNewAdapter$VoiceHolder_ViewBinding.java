/*
 * Binds the six views of a VoiceHolder: title, time, thumbnail, the tappable audio area, the
 * play-state icon and the duration text. The adapter later attaches the play click to rl_iv_audio
 * and swaps the iv_audio drawable and the longtime text while the shared player runs. All six must
 * therefore exist in the audio layout, or construction throws; unbind nulls them.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$VoiceHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.VoiceHolder target;

  public InfoListNewAdapter$VoiceHolder_ViewBinding(InfoListNewAdapter.VoiceHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
    target.rl_iv_audio = Utils.findRequiredViewAsType(source, R.id.rl_iv_audio, "field 'rl_iv_audio'", RelativeLayout.class);
    target.iv_audio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'iv_audio'", ImageView.class);
    target.longtime = Utils.findRequiredViewAsType(source, R.id.audio_longtime, "field 'longtime'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoListNewAdapter.VoiceHolder target = this.target;
    // A second unbind throws; the holder fields are cleared only on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.mImageView = null;
    target.rl_iv_audio = null;
    target.iv_audio = null;
    target.longtime = null;
  }
}
