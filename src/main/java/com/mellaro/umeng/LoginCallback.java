/*
 * A success gives only the phone number; a failure gives message, code and step together.
 */
package com.mellaro.umeng;

/**
 * Outcome of the one-key login: the phone number, or the failure with the step it failed at
 * (0 token, 2 report).
 */
public interface LoginCallback {
    void onSuccess(String phone);

    void onFailure(String message, int code, int step);
}
