/*
 * Adapts ResultHandler to a plain success and failure pair. Parsed data goes to success, and any
 * exception is reduced to a message and a numeric trace id before failure is called.
 */
package com.mellaro.umeng.request;

import android.content.Context;

import com.elmetec.live.framework.net.exception.ApiException;
import com.elmetec.live.framework.net.exception.NetException;

public abstract class SubmitHandler<T> extends ResultHandler<T> {

    protected Context context;
    protected String loadingMessage;

    protected SubmitHandler(Context context, String loadingMessage) {
        this.context = context;
        // A null or empty loading message becomes the default submitting text.
        if (loadingMessage == null || loadingMessage.length() == 0) {
            loadingMessage = "正在提交中...";
        }
        this.loadingMessage = loadingMessage;
    }

    protected void checkLogin(int traceId) {
        if ((context != null)&&(traceId != 303)){
        }
    }

    @Override
    public void onFailure(Exception ex) {
        String info;
        int traceId;
        // ApiException and NetException supply their own codes. Any other exception, such as a
        // parse error, gets 101. In every branch info is the exception message, which may be null.
        if (ex instanceof ApiException){
            info = ex.getMessage();
            traceId = ((ApiException) ex).getCode();
        }else if (ex instanceof NetException){
            info = ex.getMessage();
            traceId = ((NetException) ex).getCode();
        }else {
            info = ex.getMessage();
            traceId = 101;
        }
        checkLogin(traceId);
        failure(info, traceId);
    }

    @Override
    public final void successWithStandardResponse(T data) {
        success(data);
    }

    /**
     * 成功回调
     */
    public abstract void success(T data);

    /**
     * 失败回调
     */
    public abstract void failure(String info, int traceId);
}
