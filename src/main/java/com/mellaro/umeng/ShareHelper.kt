package com.mellaro.umeng

import android.app.Application
import com.umeng.socialize.UMShareAPI

/**
 * Share through the Umeng share SDK.
 */
object ShareHelper {
    @JvmStatic
    fun init(application: Application) {
        UMShareAPI.get(application)
    }
}
