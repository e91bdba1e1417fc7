/*
 * Lays adapter rows into two equal-width vertical columns inside a ScrollView, between a header
 * row that starts at zero height and a fixed-height footer text. setAdapter registers a data
 * observer, and each change or invalidation runs layoutRows, which empties both columns and
 * rebuilds every row from the adapter. Each row is measured at half the width and placed in the
 * column whose summed height is lower. Its click is wired to the item-click listener with the
 * position and id captured at layout time.
 */
package com.eldero.android.product.widget.waterfall;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A scrolling two-column ("waterfall") list: each adapter row goes under the shorter column. A header row above the
 * columns counts as position 0, so a tap on adapter row i reports position i + 1. A footer row follows the columns.
 */
public class WaterfallParent extends ScrollView {

    /** A tap on a row: its view, its position (adapter index + 1) and the adapter's id. */
    public interface OnItemClickListener {
        void onItemClick(WaterfallParent parent, View view, int position, long id);
    }

    protected final LinearLayout header;
    protected final TextView headerText;
    protected final TextView footerText;
    private final LinearLayout[] columns = new LinearLayout[2];
    /**
     * Running sum of measured row heights for each column; layoutRows resets it and uses it only
     * to choose the next column.
     */
    private final int[] heights = new int[2];
    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /**
     * Both callbacks rebuild every row; nothing is updated in part.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutRows();
        }

        @Override
        public void onInvalidated() {
            layoutRows();
        }
    };

    public WaterfallParent(Context context) {
        this(context, null);
    }

    public WaterfallParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the content to the viewport, so the footer sits at the bottom even when there
        // are few rows.
        setFillViewport(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerText = text(context);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Height 0 keeps the header out of sight until a subclass changes its layout params.
        content.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 2; i++) {
            columns[i] = new LinearLayout(context);
            columns[i].setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 in each column splits the row's width evenly between the two.
            row.addView(columns[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footerText = text(context);
        content.addView(footerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // With a null adapter, this only empties both columns.
        layoutRows();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Builds every row anew and deals them to the columns, each to the shorter one. */
    private void layoutRows() {
        for (int c = 0; c < 2; c++) {
            columns[c].removeAllViews();
            heights[c] = 0;
        }
        if (adapter == null) {
            return;
        }
        // Before the first layout getWidth() is 0, so the screen width is used instead; e.g. 1080
        // px gives 540 px per column.
        int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Ties go to column 0. With heights of 300 and 200, the next row goes to column 1; if
            // that row is 250 tall, the sums become 300 and 450 and the row after goes to column
            // 0.
            int c = heights[0] <= heights[1] ? 0 : 1;
            // convertView is always null, so every rebuild inflates new row views.
            View view = adapter.getView(i, null, columns[c]);
            // The width is fixed at half, and the height is unspecified so the row reports its
            // natural height for the column sum.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heights[c] += view.getMeasuredHeight();
            // Position 0 is the header's, so adapter row i is reported as i + 1.
            final int position = i + 1;
            final long id = adapter.getItemId(i);
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position, id);
                }
            });
            columns[c].addView(view);
        }
    }

    /**
     * Converts dp to pixels and truncates through the int cast, e.g. 48 dp at density 3 gives 144.
     */
    protected int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static TextView text(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }
}
