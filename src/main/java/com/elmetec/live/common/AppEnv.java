/*
 * Gives BaseApplication its shared context through one fixed instance; call init with the
 * application before anything reads that context.
 */
package com.elmetec.live.common;

import android.app.Application;

/**
 * Initialises the common library with the running application.
 */
public class AppEnv {
    private static final AppEnv instance = new AppEnv();

    public static AppEnv getInstance() {
        return instance;
    }

    public void init(Application application) {
        BaseApplication.appContext = application;
    }
}
