/*
 * Base of HotelServer and RetailServer; the default constructor sends POST to host(), and the
 * two-argument one lets subclasses choose method and address while keeping the header.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.ApplicationMetaData;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.mellaro.merchant.android.account.AccountManager;

/**
 * The dealer service at the manifest's "dealer_host"; requests carry the account's token.
 */
public class DealerServer extends BaseServer {
    public DealerServer() {
        this(HttpMethod.POST, host());
    }

    public DealerServer(HttpMethod method, String address) {
        super(method, address);
        // The token is read once, when this object is built, so an instance made before login
        // keeps the token of that moment.
        header("Authorization", AccountManager.getInstance().getToken());
    }

    static String host() {
        return ApplicationMetaData.getMetaData(BaseApplication.appContext, "dealer_host");
    }
}
