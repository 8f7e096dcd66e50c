/*
 * Keeps one context in a static field so code with no Context of its own can use it.
 */
package com.elmetec.live.common;

import android.content.Context;

/**
 * Holds the application context for code that has no Context of its own; set when the process starts.
 */
public class BaseApplication {
    public static Context appContext;
}
