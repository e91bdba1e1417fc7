/*
 * Butter Knife binding for ChangeNicknameActivity. The constructor looks up each bound id in the
 * source view and assigns it, type-checked, to the activity's fields, and unbind clears them
 * again. Each lookup is required, so a missing id or a wrong view type throws from the
 * constructor.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  private ChangeNicknameActivity target;

  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
    this.target = target;

    target.nick_et = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nick_et'", EditText.class);
    target.change_nick = Utils.findRequiredViewAsType(source, R.id.change_nick, "field 'change_nick'", TextView.class);
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
  }

  @Override
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nick_et = null;
    target.change_nick = null;
    target.top_toolbar = null;
  }
}
