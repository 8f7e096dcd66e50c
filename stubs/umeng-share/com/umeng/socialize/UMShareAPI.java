// Stand-in for Umeng share's UMShareAPI: no platform screens here, so activity results carry nothing to handle
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Drops results, unlike Umeng's, which dispatches them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
