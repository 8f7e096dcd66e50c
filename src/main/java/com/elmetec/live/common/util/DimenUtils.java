/*
 * Small device helpers: dp-to-pixel conversion using the system display density, copying to the
 * clipboard, opening the dialer and reading the app's version name.
 */
package com.elmetec.live.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

public class DimenUtils {
    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 5 dp at density
        // 2.75 is 13.75; plus 0.5 that is 14.25, which becomes 14.
        return (int) (floatDp2px(dp) + 0.5f);
    }

    public static float floatDp2px(float dp) {
        // Uses the system resources' density, so no Context is needed.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void copyText(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Opens the dialer with the number; a "tel:" prefix is optional.
     */
    public static void callPhone(Context context, String phone) {
        Uri uri = Uri.parse(phone.startsWith("tel:") ? phone : "tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // NEW_TASK lets a non-Activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
