/*
 * Reads the channel name from the application meta-data. Unlike ApplicationMetaData, it returns
 * null rather than "" when nothing is found.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel, from the manifest meta-data "UMENG_CHANNEL".
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A null result covers three cases: there is no meta-data block, there is no such key,
            // or the package lookup fails.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
