package com.eldero.android.product.component.itemclick;

import android.view.View;

/**
 * It has a single abstract method, so a lambda can stand in for it.
 */
public interface OnItemClickListener {
    /**
     * 列表项点击回调
     *
     * @param view     view
     * @param position 在列表中的位置
     */
    void onItemClick(View view, int position);
}
