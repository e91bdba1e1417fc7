/*
 * Binds the bottom sheet's strings to rows and picks one of four row layouts by position, so edge
 * rows can use their own layout variants. With no title, a one-item list uses the single layout,
 * the first row the top layout and the last row the bottom layout. With a title, only the last row
 * differs, since the title sits above the first row. The base adapter turns view types into
 * layouts through getItemLayoutId and builds holders through createViewHolder.
 */
package com.eldero.android.complat.widget.dialog;

import android.view.View;

import com.eldero.android.complat.R;
import com.eldero.android.complat.base.BaseAdapter2;
import com.eldero.android.complat.base.BaseViewHolder;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;

import java.util.List;

public class BottomSheetListAdapter extends BaseAdapter2<String> {
    private final int TYPE_MIDDLE = 0;
    private final int TYPE_TOP = 1;
    private final int TYPE_BOTTOM = 2;
    private final int TYPE_SINGLE = 3;

    private boolean titleEmpty;

    BottomSheetListAdapter(List<String> items, boolean titleEmpty) {
        this.items = items;
        this.titleEmpty = titleEmpty;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_MIDDLE) {
            return R.layout.jm_bottom_sheet_item;
        } else if (viewType == TYPE_TOP) {
            return R.layout.jm_bottom_sheet_item_top;
        } else if (viewType == TYPE_BOTTOM) {
            return R.layout.jm_bottom_sheet_item_bottom;
        } else if (viewType == TYPE_SINGLE){
            return R.layout.jm_bottom_sheet_item_single;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (titleEmpty) {
            if (items.size() == 1) {
                return TYPE_SINGLE;
            } else if (position == 0) {
                return TYPE_TOP;
            } else if (position == items.size() - 1) {
                return TYPE_BOTTOM;
            }
        } else if (position == items.size() - 1) {
            return TYPE_BOTTOM;
        }
        return TYPE_MIDDLE;
    }

    @Override
    public BaseViewHolder<String> createViewHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends BaseViewHolder<String> {

        JmRoundTextView textView;

        ItemViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.bottom_sheet_item_tv);
        }

        @Override
        public void bindData(String model, int position) {

            textView.setText(model);
        }
    }
}
