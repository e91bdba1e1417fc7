package com.eldero.android.product.component.itemtouch;

/**
 * Only called when the RecyclerView's adapter itself implements this and both holders share a view
 * type.
 */
public interface OnItemMoveListener {

    /**
     * 条目拖拽位置交换时回调，必须继承{@link android.support.v7.widget.RecyclerView.Adapter}
     *
     * @param source 原始位置
     * @param target 目标位置
     */
    void onItemMove(int source, int target);

}
