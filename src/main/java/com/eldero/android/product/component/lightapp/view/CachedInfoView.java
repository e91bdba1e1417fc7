/*
 * View contract for CachedInfoPresenter: a list of InfoBeans or an empty state.
 */
package com.eldero.android.product.component.lightapp.view;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.info.InfoBean;

import java.util.List;

public interface CachedInfoView extends BaseView {

    void showEmptyView();

    void showInfos(List<InfoBean> beans);
}
