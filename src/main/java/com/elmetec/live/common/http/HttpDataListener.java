/*
 * Receives the result of one data request, as data or as a message and code.
 */
package com.elmetec.live.common.http;

import java.lang.reflect.Type;

public abstract class HttpDataListener<Data> {
    public abstract void onLoadDataSuccess(Data data);

    public abstract void onLoadDataFail(String msg, int code);

    /** The full response type, HttpResponse of Data. */
    public abstract Type getClassType();
}
