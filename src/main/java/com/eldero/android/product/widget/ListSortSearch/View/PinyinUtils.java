package com.eldero.android.product.widget.ListSortSearch.View;

import android.icu.text.Transliterator;

/** Spells Chinese characters in pinyin without tones or spaces ("支付宝" -> "zhifubao"); other text stays. */
public class PinyinUtils {

    private static Transliterator transliterator;

    public static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        try {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text).replaceAll("\\s+", "");
        } catch (RuntimeException | LinkageError e) {
            return text;
        }
    }
}
