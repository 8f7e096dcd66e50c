/*
 * Performs one-time global setup of routing, title bar style, account state, logging, Fresco image
 * loading, crash reporting, notifications, refresh views, the photo picker and leak detection,
 * with Umeng push and share as an option. Steps run in a fixed order inside init, behind a flag
 * that is set only after the last step. Push events reach PushEventHandler, which reads the
 * notifier created here, so notices appear only after init has run.
 */
package com.mellaro.merchant.android

import android.app.Application
import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.im.mellaro.R
import com.elmetec.live.common.AppEnv
import com.elmetec.live.common.TitleBarConfig
import com.elmetec.live.framework.log.setup.LogInitializer
import com.elmetec.live.framework.navigation.router.Router
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.account.PersonalAccountState
import com.mellaro.merchant.android.bugly.BuglyHelper
import com.mellaro.merchant.android.utils.Notifier
import com.mellaro.umeng.PushHelper
import com.mellaro.umeng.ShareHelper
import com.mellaro.umeng.UmengConfigurator
import com.alibaba.android.arouter.launcher.ARouter
import com.rain.photopicker.PhotoPick
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.squareup.leakcanary.LeakCanary

/**
 * 统一的全局初始化入口，只会执行一次。
 */
object AppInitializer {

    /**
     * Set at the end of init. If any step throws before that, it stays false and the next call
     * repeats every step from the start.
     */
    private var initialized = false

    /**
     * Registered by initUmeng. onPush forwards to dispatch, and onPushAction does nothing.
     */
    private val pushCallback = object : PushHelper.Callback {
        override fun onPush(context: Context, targetType: String, action: String) {
            dispatch(context, targetType, action)
        }

        override fun onPushAction(context: Context, targetType: String, action: String) {
        }
    }

    private val eventHandler = PushEventHandler

    /**
     * Null until init creates it. PushEventHandler checks for null and skips notices while it is
     * unset.
     */
    var notifier: Notifier? = null
        private set

    fun init(application: Application, withUmeng: Boolean = false) {
        if (initialized) return

        // ARouter 初始化
        ARouter.init(application)

        // 预置标题栏样式
        TitleBarConfig.apply {
            // These fields hold resource ids, not resolved colours or drawables.
            useToolBar = true
            toolBarBackgroundColor = R.color.white
            toolBarTitleColor = R.color.black
            backIcon = R.mipmap.ic_back_black
            toolBarTextColor = R.color.black
        }

        // 账号状态
        AccountManager.getInstance().setState(PersonalAccountState())

        // 日志
        LogInitializer.init(false, application)

        // Fresco 优化
        val diskCacheConfig = DiskCacheConfig
            .newBuilder(application)
            .setBaseDirectoryName("xsFrescoPicCache")
            // 大小单位为byte, 200M的磁盘缓存
            .setMaxCacheSize(200 * 1024 * 1024)
            // 磁盘空间较小时启动100M磁盘缓存
            .setMaxCacheSizeOnLowDiskSpace(100 * 1024 * 1024)
            // 当磁盘空间严重不足时，50M磁盘缓存
            .setMaxCacheSizeOnVeryLowDiskSpace(50 * 1024 * 1024)
            // 再次设置最大缓存为80M，覆盖上面的200M
            .setMaxCacheSize(80 * 1024 * 1024)
            .build()

        // The main disk cache is capped at 80 * 1024 * 1024 = 83,886,080 bytes.
        val imagePipelineConfig = ImagePipelineConfig.newBuilder(application)
            .setMainDiskCacheConfig(diskCacheConfig)
            .setDownsampleEnabled(false)
            // Java buffers hold the fetched bytes, so images load where Fresco's native library is absent.
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .build()
        // Fresco must be initialized before images load. AppLifecycleLike's memory callbacks
        // swallow exceptions from the pipeline, which covers calls made before this point.
        Fresco.initialize(application, imagePipelineConfig)

        // Bugly
        BuglyHelper.init(application)

        // 通知
        notifier = Notifier(application)

        // Smart refresh
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshHeaderCreator)
        // Layouts created after this that set no header or footer of their own use these two
        // shared objects.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator)

        // 公共库初始化
        AppEnv.getInstance().init(application)

        // 相册 picker 初始化
        PhotoPick.init(application)

        // The leak analyzer runs in its own process, and LeakCanary must not be installed again
        // there.
        if (!LeakCanary.isInAnalyzerProcess(application)) {
            LeakCanary.install(application)
        }

        // 需要时初始化友盟、推送与分享
        if (withUmeng) {
            // AppLifecycleLike calls init without this flag. Umeng therefore starts only if
            // initUmeng is called separately or another caller passes true.
            initUmeng(application)
        }

        initialized = true
    }

    /** 初始化友盟、推送及分享。 */
    fun initUmeng(application: Application) {
        // The initialized flag does not cover this method, so each call repeats all five steps.
        // Notices from PushEventHandler also need notifier, which only init creates.
        UmengConfigurator.getInstance().init(application)
        PushHelper.getInstance().init(application)
        PushHelper.getInstance().setCallback(pushCallback)
        PushHelper.getInstance().setEventHandler(eventHandler)
        ShareHelper.init(application)
    }

    private fun navigateTo(path: String) {
        Router.build(path).navigation()
    }

    // ---------- 推送分发 ----------

    private fun dispatch(context: Context, targetType: String, action: String) {
    }
}
