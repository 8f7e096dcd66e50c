/*
 * Response envelope parsed by Gson. The payload is read from the JSON key data, or from rows as an
 * alternate. getInfo falls back to BaseResponse's value when neither key filled it.
 */
package com.mellaro.umeng.request;

import com.google.gson.annotations.SerializedName;
import com.elmetec.live.framework.net.response.BaseResponse;

/* 对应返回码结构体
 * 所有返回 基类（未解析Data为最终对象）
 * */
public class ApiResponse<T> extends BaseResponse<T> {

    @SerializedName(value = "data", alternate = "rows")
    private T data;
    private String message;

    @Override
    public T getInfo() {
        return data == null ? super.getInfo() : data;
    }

    public String getMessage() {
        return message;
    }
}
