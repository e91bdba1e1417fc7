package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;

/**
 *四宫格ViewHolder
 *
 */
 class DragLightAppAdapter$FourGridHolder extends  RecyclerView.ViewHolder{

        /**
         * No-argument constructor, unlike LightAppAdapter.FourGridHolder, which takes its item
         * view.
         */
        protected DragLightAppAdapter$FourGridHolder() {
            super(null);
        }

}
