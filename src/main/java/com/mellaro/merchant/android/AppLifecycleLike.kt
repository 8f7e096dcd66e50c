/*
 * Acts as the Tinker application delegate that receives the real Application's lifecycle. On
 * attach it installs MultiDex and Tinker hot-patching and records the attach time. On create it
 * runs AppInitializer without Umeng. Under memory pressure it empties Fresco's memory caches.
 */
package com.mellaro.merchant.android

import android.annotation.TargetApi
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.multidex.MultiDex
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.framework.util.log.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.tinker.TinkerApplicationLike

class AppLifecycleLike(
        application: Application?,
        tinkerFlags: Int,
        tinkerLoadVerifyFlag: Boolean,
        applicationStartElapsedTime: Long,
        applicationStartMillisTime: Long,
        tinkerResultIntent: Intent?
) : TinkerApplicationLike(
        application,
        tinkerFlags,
        tinkerLoadVerifyFlag,
        applicationStartElapsedTime,
        applicationStartMillisTime,
        tinkerResultIntent
) {

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun registerLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks?) {
        // Forwards to the real Application held by the Tinker delegate.
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    override fun onBaseContextAttached(base: Context?) {
        super.onBaseContextAttached(base)
        BaseApplication.appContext = base

        MultiDex.install(base)

        // 安装 tinker
        Beta.installTinker(this)
        Logger.tag("SplashActivity").log("attachBaseContext")
        // Stores the wall-clock time in milliseconds under "application_attach_time".
        PreferenceHelper.getInstance().putLong("application_attach_time", System.currentTimeMillis())
    }

    override fun onCreate() {
        super.onCreate()
        AppInitializer.init(application)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            // Any exception here is swallowed, including one from a pipeline that is not yet
            // initialized, so a low-memory callback cannot crash the app.
            ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
        } catch (ignore: Exception) {
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_MODERATE is 60. Levels 60 and 80 (COMPLETE) clear the caches, while lower
        // ones such as BACKGROUND (40) or UI_HIDDEN (20) leave them.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            try {
                ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            } catch (ignore: Exception) {
            }
        }
    }
}
