package com.eldero.android.product.widget.ListSortSearch.View;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.widget.adapter.SortAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinyinSortTest {

    private static SortModel row(String name) {
        SortModel m = new SortModel();
        m.setName(name);
        String letter = PinyinUtils.toPinyin(name).substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]")) {
            m.setSortLetters(letter);
        }
        return m;
    }

    @Test
    public void sortsByPinyinLetterAndFindsSections() {
        assertEquals("zhifubao", PinyinUtils.toPinyin("支付宝"));
        List<SortModel> rows = new ArrayList<>(Arrays.asList(row("支付宝"), row("1号店"), row("Bus"), row("公交"), row("百度")));
        Collections.sort(rows, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (SortModel m : rows) {
            names.add(m.getName());
        }
        assertEquals(Arrays.asList("百度", "Bus", "公交", "支付宝", "1号店"), names);
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), rows);
        assertEquals(2, adapter.getPositionForSection('G'));
        assertEquals(-1, adapter.getPositionForSection('A'));
    }
}
