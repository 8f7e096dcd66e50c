/*
 * Turns a dialog's outcome into a phone call. Confirming dials the stored number through
 * DimenUtils.callPhone, and cancelling passes the data to CallbackNotifier.
 */
package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.elmetec.live.common.util.DimenUtils;

public final class CallServiceCallback implements DataCallback {
    public final Context context;
    public final String phone;

    public CallServiceCallback(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public final void onConfirm(Object data) {
        // Any exception thrown while dialling is only printed, so a failed call never escapes into
        // the dialog's confirm handling.
        try {
            DimenUtils.callPhone(context, phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCancel(@Nullable Object data) {
        CallbackNotifier.notifyCallback(this, data);
    }
}
