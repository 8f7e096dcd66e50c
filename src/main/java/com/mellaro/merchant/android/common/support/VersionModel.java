package com.mellaro.merchant.android.common.support;

import android.content.Context;

import com.mellaro.merchant.android.http.HttpModel;

/**
 * HTTP-backed loader for the version contract. It adds nothing to HttpModel except the contract's
 * marker interface.
 */
public class VersionModel extends HttpModel implements VersionContract.ModelInterface {
    public VersionModel(Context context) {
        super(context);
    }
}
