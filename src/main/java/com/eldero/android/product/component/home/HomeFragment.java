/*
 * A fragment that implements BaseView and keeps a SmartRefreshLayout field, which
 * HomeFragment_ViewBinding sets from the view with id home_refresh_layout and clears on unbind.
 */
package com.eldero.android.product.component.home;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment extends BaseFragment implements BaseView {

    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
