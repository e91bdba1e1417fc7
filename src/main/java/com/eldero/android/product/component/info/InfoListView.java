/*
 * Callbacks through which InfoListPresenter delivers cached, refreshed and next-page news lists, a
 * new-item hint and failure states; the image variants take URL and title lists parallel to the
 * beans.
 */
package com.eldero.android.product.component.info;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public interface InfoListView extends BaseView {

    void detachView();

    void showInfos(List<InfoBean> beans);
    void showInfosWithImages(List<InfoBean> beans, List<String> imageUrls, List<String> titles);

    void showNoData();

    /**
     * 显示新数据提示
     */
    void showNewCountHint(String text);

    void appendInfos(List<InfoBean> beans);
    void appendInfosWithImages(List<InfoBean> beans, List<String> imageUrls, List<String> titles);

    void showNewInfos(List<InfoBean> beans);
}
