/*
 * Makes RequestBuilder values, with every overload ending in the three-argument build and the body
 * type defaulting to JSON. getInstance ignores its context and returns a new factory on each call.
 */
package com.elmetec.live.framework.net.request;

import android.content.Context;

import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.framework.net.base.method.HttpMethod;
import com.elmetec.live.framework.net.request.params.RequestParams;

public class RequestBuilderFactory {

    public static RequestBuilderFactory getInstance(Context context) {
        return new RequestBuilderFactory();
    }

    /** The server's own method, JSON body. */
    public RequestBuilder build(BaseServer server) {
        // The server object itself is passed as the params, so BaseServer must be a RequestParams
        // and its getMethod must return an HttpMethod.
        return build(server, server.getMethod());
    }

    public RequestBuilder build(RequestParams params, HttpMethod method) {
        return build(params, method, RequestBuilder.BodyType.JSON);
    }

    public RequestBuilder build(RequestParams params, HttpMethod method, RequestBuilder.BodyType bodyType) {
        return new RequestBuilder(params, method, bodyType);
    }
}
