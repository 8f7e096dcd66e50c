/*
 * Generic two-outcome dialog callback. Implementers must supply onConfirm, while onCancel defaults
 * to doing nothing.
 */
package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

public interface DataCallback<Data> {
    void onConfirm(@Nullable Data data);

    @SuppressLint("NewApi")
    default void onCancel(@Nullable Data data) {
    }
}
