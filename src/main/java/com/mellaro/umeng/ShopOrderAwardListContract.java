/*
 * Keeps the UMVerifyHelper it is built with; apply(activity) has an empty body, so calling it
 * changes nothing on the helper or the activity.
 */
package com.mellaro.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Login page settings of the one-key login (login type 0); the stand-in login page takes none.
 */
public class ShopOrderAwardListContract {
    private final UMVerifyHelper helper;

    public ShopOrderAwardListContract(UMVerifyHelper helper) {
        this.helper = helper;
    }

    public void apply(Activity activity) {
    }
}
