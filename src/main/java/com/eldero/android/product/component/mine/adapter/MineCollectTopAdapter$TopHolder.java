/*
 * Declares a RecyclerView view holder with one protected, no-argument constructor.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.v7.widget.RecyclerView;

class MineCollectTopAdapter$TopHolder extends RecyclerView.ViewHolder {

    protected MineCollectTopAdapter$TopHolder() {
        super(null);
    }
}
