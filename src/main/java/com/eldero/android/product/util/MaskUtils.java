package com.eldero.android.product.util;

/** Masks personal data for display with '*'. A null or empty value is shown as "". */
public class MaskUtils {

    /** Keeps the first half (rounded down, at least the first character) of a name: "张三丰" -> "张**". */
    public static String maskHalf(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        int keep = Math.max(1, s.length() / 2);
        if (s.length() == 1) {
            return s;
        }
        return s.substring(0, keep) + stars(s.length() - keep);
    }

    /** Keeps the first 3 and last 4 characters of an id card: "110101199001011234" -> "110***********1234". */
    public static String maskMiddle(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        if (s.length() <= 7) {
            return maskHalf(s);
        }
        return s.substring(0, 3) + stars(s.length() - 7) + s.substring(s.length() - 4);
    }

    /** Hides digits 4 to 7 of a mobile number: "13800001234" -> "138****1234". */
    public static String maskPhone(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        if (s.length() < 11) {
            return maskHalf(s);
        }
        return s.substring(0, 3) + "****" + s.substring(7);
    }

    private static String stars(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
