/*
 * Attaches the fragment's five required layout views to its fields by id and type, and clears them
 * on unbind. Each lookup fails when its id is missing or has another type. unbind nulls the stored
 * target first, so calling it twice throws IllegalStateException instead of clearing again.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopPromptMessage;
import com.eldero.android.product.widget.waterfall.WaterfallListView;

public class InfoListStaggeredFragment_ViewBinding implements Unbinder {
    private InfoListStaggeredFragment target;

    public InfoListStaggeredFragment_ViewBinding(InfoListStaggeredFragment target, View source) {
        this.target = target;

        // The waterfall list is looked up under its own id; the other four ids are the same as in
        // the other info list binding.
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.waterfall_list, "field 'infoLv'", WaterfallListView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
        target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoListStaggeredFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so callbacks arriving later would fail
        // on them.
        target.infoLv = null;
        target.searchRl = null;
        target.listtopmessage = null;
        target.infoPb = null;
        target.nodataTv = null;
    }
}
