/*
 * View contract the presenter uses to either render an HTML page or show the no-data state.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BaseView;

public interface SingleInfoView extends BaseView {

    void showContent(String html);

    void showEmptyView();
}
