/*
 * Runs an HTTP request for a presenter and hands the outcome to an HttpDataListener. toLoadData
 * wraps the listener in an HttpHandler whose failure and success forward to onLoadDataFail and
 * onLoadDataSuccess. Its getTypeClass supplies the listener's type, so the handler knows what to
 * parse the body into. The request itself comes from the caller's RequestBuilder.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpHandler;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.net.core.RequestType;
import com.elmetec.live.framework.net.core.builder.HttpRequestBuilder;
import com.elmetec.live.framework.net.request.RequestBuilder;

import java.lang.reflect.Type;

public abstract class BaseDataLoader implements FragmentContract.Loader {
    protected Context mContext;

    public BaseDataLoader(Context context) {
        // Keeps the application context, which lives as long as the process, so a loader does not
        // keep a screen's Activity reachable.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public <Data> void toLoadData(HttpDataListener<Data> dataListener, RequestBuilder requestBuilder) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.setRequestType(RequestType.HTTP)
                .setHandler(new HttpHandler<Data>(mContext, null) {
                    @Override
                    public void failure(String errorMessage, int errorCode) {
                        dataListener.onLoadDataFail(errorMessage, errorCode);
                    }

                    @Override
                    public Type getTypeClass() {
                        // Fall back to a generic response type when no listener is given
                        if (dataListener == null) {
                            return new TypeToken<HttpResponse<Object>>() {}.getType();
                        }
                        // The listener's type decides what Data the success callback receives.
                        return dataListener.getClassType();
                    }

                    @Override
                    public void success(Data data) {
                        dataListener.onLoadDataSuccess(data);
                    }
                }).setRequestBuilder(requestBuilder).execute();
    }
}
