/*
 * Declares an abstract BaseFragment for the resource list view whose layout, data and listener
 * hooks each throw AbstractMethodError, so a concrete subclass has to override all three.
 */
package com.eldero.android.product.component.column.fragment;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;

public abstract class ColumnManagerFragment extends BaseFragment<ResourcePresenter> implements ResourceListView {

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
