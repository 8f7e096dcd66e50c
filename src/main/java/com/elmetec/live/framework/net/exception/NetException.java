/*
 * A checked exception pairing an int code with its message, both fixed at construction.
 */
package com.elmetec.live.framework.net.exception;

/**
 * A request that got no usable answer: code is the HTTP status, or -1 when no answer came.
 */
public class NetException extends Exception {
    private final int code;

    public NetException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
