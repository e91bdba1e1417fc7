/*
 * A plain mutable holder with no logic: every field starts null, and each getter returns what its
 * setter last stored. SortAdapter shows the name and icon and groups rows by the index letter;
 * PinyinComparator sorts on that letter and then on the name.
 */
package com.eldero.android.product.widget.ListSortSearch.View;

/** One row of the letter-indexed service list: the app's name, link, icon, id (category) and index letter. */
public class SortModel {

    private String name;
    private String link;
    private String icon;
    private String category;
    /**
     * May be null; such rows sort last and get no letter heading.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
