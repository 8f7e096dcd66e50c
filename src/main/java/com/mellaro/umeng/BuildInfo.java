/*
 * Compile-time build constants for this module: a debug flag, the package name, the build type,
 * the version code and name, and a supportedTypes list.
 */
package com.mellaro.umeng;

public final class BuildInfo {
    public static final boolean debug = false;

    public static final String packageName = "com.mellaro.umeng";

    public static final String buildType = "release";

    public static final int versionCode = 117;

    public static final String versionName = "1.0.17";
    public static final String supportedTypes = "1,2";
}
