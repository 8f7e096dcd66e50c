/*
 * Build constants for this app: package name, flavor, channel, version name and code, and a debug
 * flag set to false.
 */
package com.mellaro.merchant.android.dealer;

public final class AppConfig {
    public static final String packageName = "com.im.mellaro";
    public static final String flavor = "xs";
    public static final String channel = "release";
    public static final String versionName = "1.0.17";
    public static final int versionCode = 117;
    public static final boolean debug = false;
}
