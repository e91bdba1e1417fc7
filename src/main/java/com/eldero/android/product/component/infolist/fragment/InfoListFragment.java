/*
 * Abstract fragment that combines BaseLazyFragment, typed to InfoListPresenter, with InfoListView.
 * Each overridden lifecycle hook throws AbstractMethodError, so a concrete subclass has to
 * override getLayoutId, initData, initListeners, onFirstVisible and onVisible before the base
 * class calls them.
 */
package com.eldero.android.product.component.infolist.fragment;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.product.component.info.InfoListPresenter;
import com.eldero.android.product.component.info.InfoListView;

/**
 * 信息列表Fragment
 *
 */
public abstract class InfoListFragment extends BaseLazyFragment<InfoListPresenter> implements InfoListView {

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initListeners() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onFirstVisible() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onVisible() {
        throw new AbstractMethodError();
    }
}
