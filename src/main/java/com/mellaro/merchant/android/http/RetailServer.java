/*
 * The address is host() with every "7101" replaced by "1254" and "xssh/" appended with no
 * separator added; a host without "7101" is kept as is.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.framework.net.base.method.HttpMethod;

/**
 * The retail service: the dealer host on port 1254, under "xssh/".
 */
public class RetailServer extends DealerServer {
    public RetailServer() {
        this(HttpMethod.POST);
    }

    public RetailServer(HttpMethod method) {
        super(method, host().replace("7101", "1254") + "xssh/");
    }
}
