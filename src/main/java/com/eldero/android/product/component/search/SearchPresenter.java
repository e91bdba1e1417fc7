/*
 * Connects the search screens to two sources: the local search-history table through
 * GreenDaoManager, and the server through SearchApi. The history methods read and write the DAO
 * directly, and reads pass the list straight to the view. The network methods send a request bound
 * to the activity's DESTROY event and deliver the result through the SearchView callbacks. Every
 * view call is guarded by getView() != null, so a reply that arrives with no view attached is
 * dropped.
 */
package com.eldero.android.product.component.search;

import com.eldero.android.complat.base.Presenter;
import com.eldero.android.complat.callback.ResponseCallback;
import com.eldero.android.product.SearchHistoryBeanDao;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.util.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends Presenter<SearchView, ActivityEvent> {
    private SearchApi api;

    public SearchPresenter() {
        this.api = new SearchApi();
    }

    /**
     * Deletes every stored history row, then shows the (now empty) history.
     */
    public void clearHistory() {
        GreenDaoManager.getInstance().getSearchHistoryDao().deleteAll();
        loadHistory();
    }

    public void loadHistory() {
        // Newest first, because rows are sorted descending on their time property.
        List<SearchHistory> list = GreenDaoManager.getInstance().getSearchHistoryDao().queryBuilder().orderDesc(SearchHistoryBeanDao.Properties.Time).build().list();
        if (getView() != null) {
            getView().showSearchHistory(list);
        }
    }

    public void loadHotWords() {
        // Both callbacks share this one list. A failure, or a parse error partway through, still
        // delivers it, either empty or with the entries added before the error.
        List<SearchHistory> result = new ArrayList<SearchHistory>();
        api.buildCategoriesRequest().getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showHotWords(result);
                }
            }

            @Override
            public void onSuccess(String data) {
                JSONArray array;
                try {
                    // The resource field holds an array as text. Each element's resourcename
                    // becomes a hot word with id 0 and the current time.
                    array = new JSONArray(new JSONObject(data).optString("resource"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        result.add(new SearchHistory(0l, jsonObject.optString("resourcename"), new Date().getTime()));
                    }
                    if (getView() != null) {
                        getView().showHotWords(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().showHotWords(result);
                    }
                }
            }
        });
    }

    public void loadSearchResults(String key, String resourceid, String num, int page) {
        api.buildSearchRequest(key, resourceid, num, page).getWithLifecycle(getModel(), ActivityEvent.DESTROY, new ResponseCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    // page picks the callback: 1 goes to showSearchResults, which replaces, and
                    // any other value goes to showMoreResults, which appends. A failure passes two
                    // nulls, which the screens treat as no data.
                    if (page == 1) {
                        getView().showSearchResults(null, null);
                    } else {
                        getView().showMoreResults(null, null);
                    }
                }
            }

            @Override
            public void onSuccess(String data) {
                // The same body is parsed twice, once for info items and once for apps, so each
                // callback receives both lists.
                ArrayList<InfoBean> results = new SearchResultParser().parseResults(data);
                ArrayList<LightAppBean> results2 = new SearchResultParser().parseApps(data);
                if (getView() != null) {
                    if (page == 1) {
                        getView().showSearchResults(results, results2);
                    } else {
                        getView().showMoreResults(results, results2);
                    }
                }
            }
        });
    }

    public void saveHistory(String items) {
        // Works as an upsert on keyword. An existing row only has its time set to now, which moves
        // it to the top of loadHistory's list without adding a duplicate.
        SearchHistory unique = (SearchHistory) GreenDaoManager.getInstance().getSearchHistoryDao().queryBuilder().where(SearchHistoryBeanDao.Properties.Keyword.eq(items)).build().unique();
        if (unique == null) {
            SearchHistory searchHistory = new SearchHistory();
            searchHistory.setKeyword(items);
            searchHistory.setTime(System.currentTimeMillis());
            GreenDaoManager.getInstance().getSearchHistoryDao().insert(searchHistory);
        } else {
            SearchHistory searchHistory = unique;
            searchHistory.setTime(System.currentTimeMillis());
            GreenDaoManager.getInstance().getSearchHistoryDao().update(searchHistory);
        }
    }
}
