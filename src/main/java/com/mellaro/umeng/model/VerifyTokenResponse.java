/*
 * Gson target for the SDK token result; onTokenSuccess reads only token, which it passes to
 * reportToken.
 */
package com.mellaro.umeng.model;

/**
 * 说明: 一键登录Token字段
 */
public class VerifyTokenResponse {

    public String code = null;
    public String message = null;
    public String requestId = null;
    public String extra = "";
    public String operator = null;
    public String vendor = null;
    public String token = null;
}
