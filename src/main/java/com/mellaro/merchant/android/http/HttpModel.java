/*
 * Loader given to the presenters; it only passes the context to BaseDataLoader.
 */
package com.mellaro.merchant.android.http;

import android.content.Context;

import com.elmetec.live.common.fragment.BaseDataLoader;

public class HttpModel extends BaseDataLoader {
    public HttpModel(Context context) {
        super(context);
    }
}
