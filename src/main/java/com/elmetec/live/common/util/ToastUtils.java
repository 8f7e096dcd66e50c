/*
 * Shows a short toast through the application context, so no Activity is needed.
 */
package com.elmetec.live.common.util;

import android.widget.Toast;

import com.elmetec.live.common.BaseApplication;

public class ToastUtils {
    public static void show(String message) {
        Toast.makeText(BaseApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }
}
