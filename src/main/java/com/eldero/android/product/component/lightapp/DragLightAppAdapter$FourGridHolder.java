/*
 * A bare RecyclerView.ViewHolder that only wraps the given item view; it declares no fields and
 * binds no data.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *四宫格ViewHolder
 *
 */
 class DragLightAppAdapter$FourGridHolder extends  RecyclerView.ViewHolder{

        protected DragLightAppAdapter$FourGridHolder(View itemView) {
            super(itemView);
        }

}
