/*
 * Collects the parts of one request and hands them to the network layer through RequestParams. The
 * method and address are fixed when the object is built. The path, params and headers are changed
 * by chained calls that return the same object.
 */
package com.elmetec.live.common.http;

import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.request.params.RequestParams;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * A backend service: its address and default method, plus the path, params and headers of one
 * request. A param named "json" is sent as the whole body.
 */
public class BaseServer implements RequestParams {
    private final HttpMethod method;
    private final String address;
    /**
     * Stays "" until path() is set, and a second path() call replaces it instead of appending.
     */
    private String path = "";
    /**
     * LinkedHashMap keeps the order in which params and headers were put.
     */
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public BaseServer(HttpMethod method, String address) {
        this.method = method;
        this.address = address;
    }

    public BaseServer path(String path) {
        this.path = path;
        return this;
    }

    public BaseServer param(String key, Object value) {
        // Putting an existing key replaces its value.
        params.put(key, value);
        return this;
    }

    public BaseServer header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public BaseServer removeHeader(String key) {
        headers.remove(key);
        return this;
    }

    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public HashMap<String, Object> externalBodies() {
        // Returns the live map, not a copy, so later param calls also show up in what this
        // returned.
        return params;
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
        return address;
    }
}
