/*
 * Callbacks a presenter uses to push banner items, list items, columns and load state to a list
 * screen. CardInfoListFragment and ColumnInfoListFragment implement it; CardInfoListFragment
 * leaves the banner and column callbacks empty.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.resource.ResourceBean;

import java.util.List;

public interface InfoListView extends BaseView {
    void refreshBanner(List<InfoBean> headers);

    void appendData(List<InfoBean> infoBeans);

    void onLoadComplete();

    void showLoadFailed();

    void showData(List<InfoBean> infoBeans);

    void startBanner(List<InfoBean> headers);

    void clearData();

    void setColumns(List<ResourceBean> columns);
}
