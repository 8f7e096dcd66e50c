/*
 * The IWXAPI is created once, with the instance, from BaseApplication.appContext, so that context
 * must be set before the first getInstance; synchronized keeps two threads from creating two
 * instances.
 */
package com.mellaro.merchant.android.wxapi;

import com.elmetec.live.common.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat API.
 */
public class WxApiManager {
    private static WxApiManager instance;
    private final IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.appContext, "YOUR_WX_APP_ID");

    public static synchronized WxApiManager getInstance() {
        if (instance == null) instance = new WxApiManager();
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }
}
