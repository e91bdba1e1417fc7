/*
 * Declares a package-private RecyclerView holder whose only constructor passes null as its item
 * view.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.v7.widget.RecyclerView;

class InfoListNoticeAdapter$NoticeHolder extends RecyclerView.ViewHolder {
  protected InfoListNoticeAdapter$NoticeHolder() {
    super(null);
  }
}
