/*
 * Adapts a response parsed by Gson to two callbacks, one for data and one for failure. Each
 * response goes to exactly one of them.
 */
package com.elmetec.live.common.http;

import android.content.Context;

import com.elmetec.live.framework.net.core.builder.GsonHttpHandler;
import com.elmetec.live.framework.net.exception.NetException;

/**
 * Unwraps HttpResponse: its data goes to success, a refusal (code other than 200) or a failed
 * request goes to failure with the message and code.
 */
public abstract class HttpHandler<Data> extends GsonHttpHandler<HttpResponse<Data>> {

    public HttpHandler(Context context, String loadingMsg) {
    }

    @Override
    protected void onSuccess(HttpResponse<Data> response) {
        // A refusal is still a delivered response, so it goes to failure with the server's message
        // and code.
        if (response.code == HttpResponse.SUCCESS) {
            success(response.data);
        } else {
            failure(response.message, response.code);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only a NetException carries a code. Any other exception reports -1, and the message may
        // be null.
        failure(e.getMessage(), e instanceof NetException ? ((NetException) e).getCode() : -1);
    }

    public abstract void failure(String msg, int code);

    public abstract void success(Data data);
}
