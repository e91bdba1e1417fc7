/*
 * Home tab fragment built from the zrzyb_home_fragment layout, whose SmartRefreshLayout is bound
 * into refreshLayout by ZRHomeFragment_ViewBinding; its listener, data and showMessage hooks have
 * empty bodies, so messages are not shown.
 */
package com.eldero.android.product.zrzyb.home;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZRHomeFragment extends BaseFragment implements BaseView {

    @BindView(R.id.home_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.zrzyb_home_fragment;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String msg) {

    }
}
