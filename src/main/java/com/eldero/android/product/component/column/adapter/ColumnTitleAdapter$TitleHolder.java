/*
 * Package-private RecyclerView.ViewHolder subclass whose only constructor passes a null item view
 * to its superclass.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.v7.widget.RecyclerView;

class ColumnTitleAdapter$TitleHolder extends RecyclerView.ViewHolder{
    protected ColumnTitleAdapter$TitleHolder() {
        super(null);
    }
}
