/*
 * An immutable holder read by HttpRequestBuilder: method decides query string or body, and
 * bodyType decides multipart or JSON for POST.
 */
package com.elmetec.live.framework.net.request;

import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.request.params.RequestParams;

/**
 * One request ready to send: its parameters, method and body type.
 */
public class RequestBuilder {
    /**
     * FILE makes a POST multipart; JSON, or any other value, sends a JSON body.
     */
    public enum BodyType {
        JSON, FILE
    }

    public final RequestParams params;
    public final HttpMethod method;
    public final BodyType bodyType;

    public RequestBuilder(RequestParams params, HttpMethod method, BodyType bodyType) {
        this.params = params;
        this.method = method;
        this.bodyType = bodyType;
    }
}
