package com.eldero.android.product.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Drops what a field may not hold as the user types: type 1 (login account/password) white space; type 2 (nickname)
 * anything but Chinese, letters, digits and '_'; type 3 (e-mail, code, password) white space and Chinese.
 */
public class InputFilterWatcher {

    public static TextWatcher create(final int type, final EditText target) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String kept = filter(type, text);
                if (!kept.equals(text)) {
                    target.setText(kept);
                    target.setSelection(kept.length());
                }
            }
        };
    }

    static String filter(int type, String text) {
        switch (type) {
            case 1:
                return text.replaceAll("\\s", "");
            case 2:
                return text.replaceAll("[^\\u4e00-\\u9fa5A-Za-z0-9_]", "");
            case 3:
                return text.replaceAll("[\\s\\u4e00-\\u9fa5]", "");
            default:
                return text;
        }
    }
}
