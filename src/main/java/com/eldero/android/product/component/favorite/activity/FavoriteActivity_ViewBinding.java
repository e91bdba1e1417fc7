/*
 * Binds FavoriteActivity's toolbar and list fields to views found by id in the given root view,
 * and clears them again on unbind.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class FavoriteActivity_ViewBinding implements Unbinder {
    private FavoriteActivity target;

    public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has another type.
        target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
    }

    @Override
    public void unbind() {
        FavoriteActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolBar = null;
        target.mListView = null;
    }
}
