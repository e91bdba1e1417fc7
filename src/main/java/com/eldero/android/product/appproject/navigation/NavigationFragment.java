/*
 * Navigation fragment built on the shared BaseFragment that also acts as a BaseView and as a
 * View.OnClickListener; it overrides the base class's layout-id, listener-setup and data-loading
 * hooks, and its click handler takes no action for any view.
 */
package com.eldero.android.product.appproject.navigation;

import android.view.View;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BaseView;

public class NavigationFragment extends BaseFragment implements BaseView, View.OnClickListener {


    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initListeners() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    public void onClick(View v) {
    }

}
