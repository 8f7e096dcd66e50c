/*
 * HttpRequestBuilder builds the URL as getServerAddress() directly followed by getPath(), and uses
 * the two maps for values and headers.
 */
package com.elmetec.live.framework.net.request.params;

import java.util.HashMap;

/**
 * What a request is made of: the server address, the path, the body (or query) values and the headers.
 */
public interface RequestParams {
    HashMap<String, Object> externalBodies();

    HashMap<String, String> externalHeaders();

    String getPath();

    String getServerAddress();
}
