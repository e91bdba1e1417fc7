/*
 * Butter Knife binding for MyInfoActivity. The constructor finds each bound id in the source view,
 * checks its type and assigns it to the matching activity field, and unbind nulls those fields.
 * The toolbar, the text views that show user data and the three clickable rows must all exist in
 * the layout. Each lookup is required and throws when an id is missing or its view has the wrong
 * type.
 */
package com.eldero.android.product.zrzyb.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    // target is kept so unbind can later clear the same activity's fields.
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.username_tv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'username_tv'", TextView.class);
    target.realname_tv = Utils.findRequiredViewAsType(source, R.id.realname_tv, "field 'realname_tv'", TextView.class);
    target.idcard_tv = Utils.findRequiredViewAsType(source, R.id.idcard_tv, "field 'idcard_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.user_name_rl = Utils.findRequiredViewAsType(source, R.id.user_name_rl, "field 'user_name_rl'", RelativeLayout.class);
    target.change_phone_rl = Utils.findRequiredViewAsType(source, R.id.change_phone_rl, "field 'change_phone_rl'", RelativeLayout.class);
    target.nickname_rl = Utils.findRequiredViewAsType(source, R.id.nickname_rl, "field 'nickname_rl'", RelativeLayout.class);
    target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // unbind works once; calling it again throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.username_tv = null;
    target.realname_tv = null;
    target.idcard_tv = null;
    target.phone_tv = null;
    target.user_name_rl = null;
    target.change_phone_rl = null;
    target.nickname_rl = null;
    target.nickname_tv = null;
  }
}
