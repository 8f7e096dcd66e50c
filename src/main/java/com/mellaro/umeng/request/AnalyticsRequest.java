/*
 * Collects the body, headers and path of a request to a fixed analytics server for the
 * RequestParams-based builder. Each setter returns this so that calls chain, as in reportToken.
 */
package com.mellaro.umeng.request;

import android.text.TextUtils;

import com.elmetec.live.framework.net.request.params.RequestParams;

import java.util.HashMap;

public class AnalyticsRequest implements RequestParams {
    private HashMap<String, Object> bodies = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    private String path = "";

    public AnalyticsRequest addHeader(String key, String value) {
        if (headers != null) {
            headers.put(key, value);
        }
        return this;
    }

    public AnalyticsRequest addBody(String key, Object value) {
        // Null values are dropped, so a key given null never appears in the body; a repeated key
        // keeps its last value.
        if (value != null) {
            bodies.put(key, value);
        }
        return this;
    }

    public AnalyticsRequest setPath(String path) {
        // A null or empty path is ignored, keeping the previous path or the initial empty string.
        if (!TextUtils.isEmpty(path))
            this.path = path;
        return this;
    }

    @Override
    public HashMap<String, Object> externalBodies() {
        // Returns the live map rather than a copy, so later addBody calls still show up.
        return bodies;
    }

    @Override
    public HashMap<String, String> externalHeaders() {
        return headers;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getServerAddress() {
        return "https://analysis.app.example/data-analysis/";
    }
}
