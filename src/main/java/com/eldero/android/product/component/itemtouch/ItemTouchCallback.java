/*
 * Configures drag-to-reorder for a RecyclerView with swipe and long-press drag both turned off, so
 * a drag can only begin through ItemTouchHelper.startDrag. While dragging, onMove forwards the two
 * adapter positions to the adapter when it implements OnItemMoveListener. A ViewHolder that
 * implements ItemTouchViewHolder is told when dragging starts and when its view is cleared.
 */
package com.eldero.android.product.component.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlag;
        // 15 is UP|DOWN|LEFT|RIGHT (1+2+4+8) for grids, and 3 is UP|DOWN (1+2) for other layouts.
        // The swipe flags passed below are 0.
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            // 上下左右均可拖拽
            dragFlag = 15;
        } else {
            // 仅可上下拖拽
            dragFlag = 3;
        }
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refuses moves between different view types, and returning false leaves positions
        // unchanged. Returning true tells ItemTouchHelper the move happened, so the adapter should
        // have moved the item by then.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        /**
         * 控制拖拽排序
         */
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            OnItemMoveListener listener = (OnItemMoveListener) recyclerView.getAdapter();
            listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不处理滑动
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        /**
         * 非空闲状态（0）时通知条目被选中
         */
        if (actionState != 0) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // super is still called so ItemTouchHelper can track the new action state.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
        // super resets the drag translation and elevation that ItemTouchHelper applied to the
        // view.
        super.clearView(recyclerView, viewHolder);
    }

}
