/*
 * Binds ColumnInfoListFragment's toolbar, list, progress bar and no-data text to the views with
 * matching ids under the given root view, failing if any view is missing or of another type.
 * unbind nulls those fields and the stored target.
 */
package com.eldero.android.product.component.columnwithinfo;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.SingleLayoutListView;

public class ColumnInfoListFragment_ViewBinding implements Unbinder {
    private ColumnInfoListFragment target;

    public ColumnInfoListFragment_ViewBinding(ColumnInfoListFragment target, View source) {
        this.target = target;

        target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
        target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ColumnInfoListFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeToolBar = null;
        target.infoLv = null;
        target.infoPb = null;
        target.nodataTv = null;
    }
}
