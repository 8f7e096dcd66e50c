/*
 * Raises the soft keyboard for a view and does nothing for null.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showKeyboard(View view) {
        if (view == null) return;
        // Focus comes first so that the input method attaches to this view before the show
        // request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
