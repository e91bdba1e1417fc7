/*
 * Lets a ViewHolder react when ItemTouchCallback starts and clears a drag.
 */
package com.eldero.android.product.component.itemtouch;

public interface ItemTouchViewHolder {

    /**
     * 当条目被选中的时候回调
     */
    void onItemSelected();

    /**
     * 当条目清除选中的时候回调
     */
    void onItemClear();
}
