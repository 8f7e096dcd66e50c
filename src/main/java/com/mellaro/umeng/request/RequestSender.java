/*
 * Sends a built request through HttpRequestBuilder over HTTP and forwards the outcome to a
 * DataCallback. load wraps the callback in a SubmitHandler whose success and failure call
 * onLoadDataSuccess and onLoadDataFail, and whose parse type comes from getClassType.
 */
package com.mellaro.umeng.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.framework.net.core.RequestType;
import com.elmetec.live.framework.net.core.builder.HttpRequestBuilder;
import com.elmetec.live.framework.net.request.RequestBuilder;

import java.lang.reflect.Type;

public class RequestSender {

    protected Context context;

    public RequestSender(Context context) {
        // Keeps the application context, so a sender created from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    public <Data> void load(DataCallback<Data> callback, RequestBuilder requestBuilder) {
        // A null loading message makes SubmitHandler fall back to its default text.
        new HttpRequestBuilder().setRequestType(RequestType.HTTP).setHandler(new SubmitHandler<Data>(context, null) {
            @Override
            public void success(Data data) {
                callback.onLoadDataSuccess(data);
            }

            @Override
            public void failure(String info, int traceId) {
                callback.onLoadDataFail(info, traceId);
            }

            @Override
            public Type getTypeClass() {
                if (callback==null){
                    // Without a callback, the reply is parsed as ApiResponse of Object.
                    return new TypeToken<ApiResponse<Object>>(){}.getType();
                }
                return callback.getClassType();
            }
        }).setRequestBuilder(requestBuilder).execute();
    }
}
