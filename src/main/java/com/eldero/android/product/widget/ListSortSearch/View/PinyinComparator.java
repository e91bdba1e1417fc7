package com.eldero.android.product.widget.ListSortSearch.View;

import java.util.Comparator;

/** Orders rows by index letter (rows without one last), then by the pinyin of their names. */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel a, SortModel b) {
        String la = a.getSortLetters();
        String lb = b.getSortLetters();
        if (la == null && lb != null) {
            return 1;
        }
        if (la != null && lb == null) {
            return -1;
        }
        if (la != null && !la.equals(lb)) {
            return la.compareTo(lb);
        }
        return PinyinUtils.toPinyin(a.getName()).compareToIgnoreCase(PinyinUtils.toPinyin(b.getName()));
    }
}
