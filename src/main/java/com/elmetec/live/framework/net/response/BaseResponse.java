/*
 * A generic response type whose info payload is typed T.
 */
package com.elmetec.live.framework.net.response;

public class BaseResponse<T> {
    public T getInfo() {
        return null;
    }
}
