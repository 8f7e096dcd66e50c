/*
 * Static hook that takes a callback and its cancel data. Its body is empty, so calling it has no
 * effect.
 */
package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;

public final class CallbackNotifier {

    @SuppressLint("NewApi")
    public static void notifyCallback(DataCallback callback, Object result) {
        // Intentionally does nothing.
    }
}
