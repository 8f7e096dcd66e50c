package com.mellaro.umeng.request;

import java.lang.reflect.Type;

/**
 * traceId carries the error code; SubmitHandler uses 101 for errors that are neither ApiException
 * nor NetException.
 */
public interface DataCallback<Data> {

    void onLoadDataSuccess(Data data);

    /**
     * 请求失败
     *
     * @param info    原始失败信息
     * @param traceId traceId
     */
    void onLoadDataFail(String info, int traceId);

    /**
     * 返回类型
     *
     * @return 类型
     */
    Type getClassType();
}
