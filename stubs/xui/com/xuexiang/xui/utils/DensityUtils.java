// Stand-in for XUI's DensityUtils: dp to pixels.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
