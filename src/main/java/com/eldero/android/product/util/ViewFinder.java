package com.eldero.android.product.util;

import android.util.SparseArray;
import android.view.View;

import com.eldero.android.product.R;

/** Finds a child of a list row once and keeps it in the row's tag, so a recycled row is not searched again. */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View row, int id) {
        SparseArray<View> views = (SparseArray<View>) row.getTag(R.id.view_finder_cache);
        if (views == null) {
            views = new SparseArray<>();
            row.setTag(R.id.view_finder_cache, views);
        }
        View child = views.get(id);
        if (child == null) {
            child = row.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
