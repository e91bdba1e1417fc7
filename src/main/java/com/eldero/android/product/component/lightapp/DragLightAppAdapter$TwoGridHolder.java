/*
 * A bare RecyclerView.ViewHolder that only wraps the given item view; it declares no fields and
 * binds no data.
 */
package com.eldero.android.product.component.lightapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 *两宫格ViewHolder
 *
 */
 class DragLightAppAdapter$TwoGridHolder extends  RecyclerView.ViewHolder{

             protected DragLightAppAdapter$TwoGridHolder(View itemView) {
                 super(itemView);
             }

}
