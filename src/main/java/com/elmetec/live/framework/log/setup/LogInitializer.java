/*
 * Turns Logger on exactly when debug is true; nothing else is configured.
 */
package com.elmetec.live.framework.log.setup;

import android.app.Application;

import com.elmetec.live.framework.util.log.Logger;

/**
 * Turns the app's logging on (debug builds) or off.
 */
public class LogInitializer {
    public static void init(boolean debug, Application application) {
        Logger.setEnabled(debug);
    }
}
