/*
 * Binds FavoriteAppActivity's refresh layout, grid and toolbar fields from the given root view,
 * and nulls them on unbind.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteAppActivity_ViewBinding implements Unbinder {
    private FavoriteAppActivity target;

    public FavoriteAppActivity_ViewBinding(FavoriteAppActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing or the view is of
        // another class, so a layout without one of these ids fails at bind time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    }

    @Override
    public void unbind() {
        FavoriteAppActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.favoriteRv = null;
        target.mTopToolBar = null;
    }
}
