/*
 * A lazily created singleton over one private preferences file. The getters fall back to "", 0 or
 * 0L, so an absent key looks the same as a stored default.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetec.live.common.BaseApplication;

/**
 * The app's key-value store, kept in one SharedPreferences file.
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot build two helpers.
     * BaseApplication.appContext is read at that first call.
     */
    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) instance = new PreferenceHelper(BaseApplication.appContext);
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background. Each put is its own
        // separate edit.
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
