/*
 * Abstract MinePresenter-based fragment whose layout, data and listener hooks each throw
 * AbstractMethodError, so a subclass must override all three.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BaseFragment;

public abstract class MineNewFragment extends BaseFragment<MinePresenter> implements MineView {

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
}
