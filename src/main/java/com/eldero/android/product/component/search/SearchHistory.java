/*
 * Plain holder for one search-history entry: an optional id, the keyword and a time in
 * milliseconds. SearchPresenter stores it through the history DAO and sorts the list by time. It
 * also reuses this class to carry hot words.
 */
package com.eldero.android.product.component.search;

/**
 * 搜索历史
 */

public class SearchHistory {
    /**
     * Boxed so it can be null; saveHistory builds new rows without setting it.
     */
    private Long id;
    /**
     * 搜索关键词
     */
    private String keyword;
    private long time;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String keyword, long time) {
        this.id = id;
        this.keyword = keyword;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }


}
