package com.eldero.android.product.widget.mzbanner.holder;

/** Makes a new page holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
