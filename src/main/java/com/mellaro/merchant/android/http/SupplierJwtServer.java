/*
 * Like DealerServer it posts to host(), but it extends BaseServer directly and sets Authorization
 * from getJwt, read once when the object is built.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.mellaro.merchant.android.account.AccountManager;

/**
 * The supplier service; requests carry the account's jwt.
 */
public class SupplierJwtServer extends BaseServer {
    public SupplierJwtServer() {
        super(HttpMethod.POST, DealerServer.host());
        header("Authorization", AccountManager.getInstance().getJwt());
    }
}
