/*
 * Lets MinePresenter show a newly uploaded head image URL on screen.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.complat.base.BaseView;

public interface MineView extends BaseView {
    void showHeadImage(String headImage);
}
