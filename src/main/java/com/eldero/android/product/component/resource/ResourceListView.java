/*
 * ResourcePresenter calls showResources for flag null, "" or "1", and showChildResources
 * otherwise.
 */
package com.eldero.android.product.component.resource;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public interface ResourceListView extends BaseView {

    void showChildResources(List<ResourceBean> resources);
    void showResources(List<ResourceBean> resources);
}
