/*
 * A NetException subtype with the same code and message, so NetException handlers catch it too.
 */
package com.elmetec.live.framework.net.exception;

public class ApiException extends NetException {
    public ApiException(int code, String message) {
        super(code, message);
    }
}
