/*
 * Loggers are cheap per-tag objects. The enabled flag is static, so setEnabled switches every
 * Logger at once, including ones already made.
 */
package com.elmetec.live.framework.util.log;

import android.util.Log;

/**
 * Tagged logging; quiet unless LogInitializer turned it on.
 */
public class Logger {
    private static boolean enabled;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static Logger tag(String tag) {
        return new Logger(tag);
    }

    public void log(String message) {
        // log writes at debug level, while print writes at info level.
        if (enabled) Log.d(tag, message);
    }

    public void print(String message) {
        if (enabled) Log.i(tag, message);
    }
}
