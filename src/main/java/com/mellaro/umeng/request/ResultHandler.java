/*
 * Gson handler for ApiResponse replies that unwraps the envelope. onSuccess passes getInfo and the
 * message to the two-argument hook, which by default drops the message and calls the abstract
 * one-argument hook.
 */
package com.mellaro.umeng.request;

import com.elmetec.live.framework.net.core.builder.GsonHttpHandler;

/***
 * 所有返回 原始处理类型
 * @param <R> 数据类型
 * */
public abstract class ResultHandler<R> extends GsonHttpHandler<ApiResponse<R>> {

    @Override
    protected void onSuccess(ApiResponse<R> result) {
        successWithStandardResponse(result.getInfo(), result.getMessage());
    }

    protected void successWithStandardResponse(R result, String message) {
        successWithStandardResponse(result);
    }

    protected abstract void successWithStandardResponse(R result);

}
