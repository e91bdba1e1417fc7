/*
 * Null-tolerant text checks for form input: empty and blank tests, format checks for mail address,
 * mobile number and password by precompiled patterns, tests for special characters, Chinese or
 * emoji anywhere in the text, and HTML-to-text conversion. Every check returns false on null
 * instead of throwing. The mail and mobile checks trim the input before matching the whole string,
 * the password check does not, and the contains checks use find so one hit anywhere is enough.
 */
package com.eldero.android.complat.utils;

import android.text.Html;

import java.util.regex.Pattern;

public final class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * "13812345678" matches; "12812345678" fails on its second digit and a 10-digit number fails
     * on length.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9_!@#$%^&*.]{6,20}$");
    /** Anything but letters, digits, Chinese, white space, ordinary sentence punctuation and the @%+ of a mail address. */
    private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9_@%+\\u4e00-\\u9fa5\\s,.?!:;\"'()\\-，。？！、：；“”‘’（）]");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Null, empty or white space only. */
    public static boolean isBlank(CharSequence s) {
        // String.trim only strips characters up to U+0020, so a string holding only a full-width
        // space U+3000 is not blank.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s.toString().trim()).matches();
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobile(CharSequence s) {
        return s != null && MOBILE.matcher(s.toString().trim()).matches();
    }

    /** 6 to 20 letters, digits or _!@#$%^&*. */
    public static boolean isValidPassword(CharSequence s) {
        // No trim here, and space is not in the allowed class, so a leading or trailing space
        // makes the password invalid.
        return s != null && PASSWORD.matcher(s).matches();
    }

    public static boolean containsSpecialChar(CharSequence s) {
        // One character outside the allowed class is enough: "a#b" returns true because # is not
        // listed.
        return s != null && SPECIAL.matcher(s).find();
    }

    public static boolean containsChinese(CharSequence s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean containsEmoji(CharSequence s) {
        if (s == null) {
            return false;
        }
        String str = s.toString();
        // Walks by code point so that a surrogate pair, as used from 0x1F000 up, is tested as one
        // value; i advances by 1 or 2 chars.
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            // A lone variation selector FE0F or zero-width joiner 200D also counts, so an emoji
            // sequence is caught even when its base character lies outside these ranges.
            if ((cp >= 0x1F000 && cp < 0x20000) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D || (cp >= 0x2190 && cp <= 0x21FF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The text of an HTML fragment: scripts and styles dropped, tags removed, entities decoded. */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // (?is) makes the tag match case-insensitive and lets . cross line breaks; \1 ties the
        // closing tag to the opening name, and the lazy .*? stops at the first closing tag so text
        // between two blocks is kept.
        String noScripts = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        // A decoded &nbsp; gives U+00A0, which trim does not remove, so it is turned into an
        // ordinary space first.
        return Html.fromHtml(noScripts).toString().replace('\u00a0', ' ').trim();
    }
}
