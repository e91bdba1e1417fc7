/*
 * Declares an abstract BaseMvpFragment for the resource list view whose layout, view setup and
 * data hooks each throw AbstractMethodError, so any concrete subclass has to override all three
 * before it can run.
 */
package com.eldero.android.product.component.column.fragment;

import com.eldero.android.product.component.BaseMvpFragment;
import com.eldero.android.product.component.resource.ResourceListView;
import com.eldero.android.product.component.resource.ResourcePresenter;

public abstract class ColumnManagerDialogFragment extends BaseMvpFragment<ResourcePresenter> implements ResourceListView {

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews2() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }
}
