/*
 * Reads saved collections through CollectRepository and shows them on a CachedInfoView as
 * InfoBeans converted by CollectBean.toItemBeans, falling back to the empty view.
 */
package com.eldero.android.product.component.lightapp.presenter;

import android.annotation.SuppressLint;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.product.component.collect.CollectBean;
import com.eldero.android.product.component.collect.CollectRepository;
import com.eldero.android.product.component.lightapp.view.CachedInfoView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class CachedInfoPresenter extends Presenter<CachedInfoView, ActivityEvent> {

    private CollectRepository request = new CollectRepository();

    @SuppressLint("CheckResult")
    public void loadCachedInfos() {
        // The stored collections are read on each call, and the subscription is composed with
        // ActivityEvent.DESTROY.
        request.queryCollects()
                .compose(getModel().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(collects -> showCachedInfos(collects), throwable -> {
                    // A query error also leads to the empty view, if a view is still attached.
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                });
    }

    /**
     * Shows the converted list for a non-empty result and the empty view for a null or empty one;
     * nothing is shown when no view is attached.
     */
    private void showCachedInfos(List collects) throws Exception {
        if (collects != null && collects.size() > 0) {
            if (getView() != null) {
                getView().showInfos(CollectBean.toItemBeans(collects));
            }
        } else {
            if (getView() != null) {
                getView().showEmptyView();
            }
        }
    }
}
