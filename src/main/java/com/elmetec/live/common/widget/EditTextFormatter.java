/*
 * Attaches a watcher that strips the separators, puts them back at the given positions and caps
 * the length.
 */
package com.elmetec.live.common.widget;

import android.text.Editable;
import android.widget.EditText;

/**
 * Puts separator characters at fixed places of the text as it is typed, e.g. 20200101 becomes
 * 2020-01-01 with separators at 4 and 7.
 */
public class EditTextFormatter {
    public static void addSeparator(EditText editText, int maxLength, char separator, int[] positions) {
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String plain = s.toString().replace(String.valueOf(separator), "");
                StringBuilder out = new StringBuilder();
                // Tracing "20200101" with maxLength 10 and positions 4 and 7: a separator is added
                // when out reaches length 4 and again at length 7, which gives "2020-01-01".
                for (int i = 0; i < plain.length() && out.length() < maxLength; i++) {
                    for (int p : positions) {
                        if (out.length() == p) out.append(separator);
                    }
                    // Checked again because a separator just added may have reached maxLength.
                    if (out.length() < maxLength) out.append(plain.charAt(i));
                }
                if (!out.toString().equals(s.toString())) {
                    // The watcher is detached during the replace so that it does not run again on
                    // its own edit. The equality check above also stops endless rewriting.
                    editText.removeTextChangedListener(this);
                    s.replace(0, s.length(), out);
                    editText.addTextChangedListener(this);
                }
            }
        });
    }
}
