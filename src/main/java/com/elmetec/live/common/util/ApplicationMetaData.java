/*
 * Looks up one string in the manifest's application meta-data and gives "" rather than null on any
 * miss.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the manifest's application meta-data.
 */
public class ApplicationMetaData {
    public static String getMetaData(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, and a missing key also yields "".
            return data == null ? "" : data.getString(key, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
