/*
 * Row holder for an item with a ViewPager; its view_pager field is filled from the item view by
 * ZRServicesAdater$FootHolder_ViewBinding.
 */
package com.eldero.android.product.zrzyb.home.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eldero.android.product.R;

class ZRServicesAdater$FootHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.view_pager)
  ViewPager view_pager;

  protected ZRServicesAdater$FootHolder(View itemView) {
    super(itemView);
  }
}
