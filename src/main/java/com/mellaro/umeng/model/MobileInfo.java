/*
 * Holds the latitude, longitude and carrier that verifyPhone passes to onSuccess.
 */
package com.mellaro.umeng.model;

public class MobileInfo {
    public double latitude = 0.0;
    public String carrier = null;
    public double longitude = 0.0;
}
