/*
 * Same shape as ShopOrderAwardListContract: it stores its UMVerifyHelper, and apply(activity) has
 * an empty body, so calling it changes nothing.
 */
package com.mellaro.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

/**
 * Login page settings of the one-key login (other login types); the stand-in login page takes none.
 */
public class ShopOrderAwardListPresenter {
    private final UMVerifyHelper helper;

    public ShopOrderAwardListPresenter(UMVerifyHelper helper) {
        this.helper = helper;
    }

    public void apply(Activity activity) {
    }
}
