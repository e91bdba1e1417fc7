/*
 * Callbacks by which MessagePresenter hands message results, empty states and load-more errors to
 * the screen.
 */
package com.eldero.android.product.component.message;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.info.InfoBean;

import java.util.List;

public interface MessageView extends BaseView {
    void appendData(List<InfoBean> data);

    void showEmpty();

    void showError();

    void showData(List<InfoBean> data);
}
