/*
 * Request parameters for the verification host, with chainable setters and removers for the body
 * map, an ordered header map and the path.
 */
package com.mellaro.umeng.request;

import com.elmetec.live.framework.net.request.params.RequestParams;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class VerifyRequest implements RequestParams {
    private HashMap<String, Object> bodies = new HashMap<>();
    /**
     * LinkedHashMap keeps insertion order, so iterating externalHeaders yields the headers in the
     * order they were added.
     */
    private LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private String path;

    public VerifyRequest addHeader(String key, String value) {
        if (headers != null) {
            headers.put(key, value);
        }
        return this;
    }

    public VerifyRequest addHeaders(Map<String, String> headers) {
        // A null map is ignored; keys already present take the new value but keep their original
        // position.
        if (this.headers != null && headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public VerifyRequest addBody(String key, Object value) {
        // Null values are skipped; a repeated key keeps its last value.
        if (value != null) {
            bodies.put(key, value);
        }
        return this;
    }

    public VerifyRequest setPath(String path) {
        // No check is made, so the path may be null or empty, and it stays null until it is set.
        this.path = path;
        return this;
    }

    public VerifyRequest removeHeader(String key) {
        if (headers != null) {
            headers.remove(key);
        }
        return this;
    }

    @Override
    public HashMap<String, Object> externalBodies() {
        return bodies;
    }

    @Override
    public HashMap<String, String> externalHeaders() {
        // Returns the live ordered map, so callers see later additions and removals.
        return headers;
    }

    public VerifyRequest removeBody(String key) {
        if (bodies != null) {
            bodies.remove(key);
        }
        return this;
    }

    /**
     * Same effect as setPath, but without returning this for chaining.
     */
    public void updatePath(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getServerAddress() {
        return "https://verify5.market.alicloudapi.com";
    }
}
