/*
 * Callbacks that SearchPresenter uses to hand results to a screen. Search results arrive as info
 * and app lists together: page 1 goes to showSearchResults and later pages go to showMoreResults.
 * Both lists are null when the request fails.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.List;

public interface SearchView extends BaseView {
    void showSearchHistory(List<SearchHistory> results);

    void showHotWords(List<SearchHistory> results);

    void showSearchResults(List<InfoBean> results, List<LightAppBean> results2);

    void showMoreResults(List<InfoBean> results, List<LightAppBean> results2);
}
