package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;

/**
 *两宫格ViewHolder
 *
 */
 class DragLightAppAdapter$TwoGridHolder extends  RecyclerView.ViewHolder{

             /**
              * No-argument constructor, unlike LightAppAdapter.TwoGridHolder, which takes its item
              * view.
              */
             protected DragLightAppAdapter$TwoGridHolder() {
                 super(null);
             }

}
