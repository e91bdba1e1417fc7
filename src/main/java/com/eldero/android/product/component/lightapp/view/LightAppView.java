/*
 * View contract through which LightAppPresenter delivers the parsed light apps.
 */
package com.eldero.android.product.component.lightapp.view;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public interface LightAppView extends BaseView {

    void showLightApps(List<LightAppBean> beans);

}
