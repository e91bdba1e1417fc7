/*
 * Row holder for an item with a background image; its top_adapter_bg field is filled from the item
 * view by ZRTopAdapter$TitleHolder_ViewBinding.
 */
package com.eldero.android.product.zrzyb.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.product.R;

 public class ZRTopAdapter$TitleHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.top_adapter_bg)
  ImageView top_adapter_bg;

  protected ZRTopAdapter$TitleHolder(View itemView) {
    super(itemView);
  }
}
