/*
 * Attaches the required views of the fragment's layout to the fragment's fields, and clears them
 * again on unbind. The constructor looks up each view by id in the source view and casts it to the
 * field's type. unbind nulls the stored target before clearing the fields, so each instance can be
 * unbound once.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListNewFragment_ViewBinding implements Unbinder {
    private InfoListNewFragment target;

    public InfoListNewFragment_ViewBinding(InfoListNewFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, and the quoted field name appears in its message, so a layout missing any
        // of these seven ids fails here rather than later with a null field.
        target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
        target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
        target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
        target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
        target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoListNewFragment target = this.target;
        // A second unbind call finds the target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field lets the fragment drop its references to the destroyed view
        // hierarchy; any fragment code running after this sees null views.
        target.mHomeToolBar = null;
        target.refreshLayout = null;
        target.infoRv = null;
        target.searchRl = null;
        target.listtopmessage = null;
        target.infoPb = null;
        target.nodataTv = null;
    }
}
