/*
 * Builds POST requests to the same host as DealerServer but, unlike it, attaches no Authorization
 * header.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.framework.net.base.method.HttpMethod;

/**
 * The OCR service; it takes its access token in the path, not in a header.
 */
public class BdApiServer extends BaseServer {
    public BdApiServer() {
        super(HttpMethod.POST, DealerServer.host());
    }
}
