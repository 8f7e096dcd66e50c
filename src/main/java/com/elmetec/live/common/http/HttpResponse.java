/*
 * Holds one backend reply in public fields: a status code, the message text and typed data.
 */
package com.elmetec.live.common.http;

/**
 * The backend's answer: code 200 means success and data holds the result; otherwise message says why.
 */
public class HttpResponse<T> {
    public static final int SUCCESS = 200;

    public int code;
    public String message;
    public T data;
}
