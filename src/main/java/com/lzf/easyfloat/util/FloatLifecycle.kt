/*
 * Shows, hides or dismisses the floating windows in FloatManager.windowMap as the app's activities
 * start, resume and stop. init must run first: it stores the application and registers lifecycle
 * callbacks that keep a count of started activities and a weak reference to the last resumed one.
 * On resume, each window's showPattern and filterSet decide its visibility; on stop, windows tied
 * to a finishing activity are dismissed and, once no activity is started, the rest are shown or
 * hidden by pattern.
 */
package com.lzf.easyfloat.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lzf.easyfloat.core.FloatManager
import com.lzf.easyfloat.enums.ShowPattern
import java.lang.ref.WeakReference

/**
 * DESC：悬浮窗生命周期控制
 */

object FloatLifecycle {

    lateinit var application: Application
    /**
     * Weak, so a destroyed activity can still be collected; getTopActivity then returns null.
     */
    private var topActivityRef: WeakReference<Activity>? = null
    /**
     * Raised on each start and lowered on each stop; for example, two started and one stopped
     * leaves 1, and only 0 counts as nothing visible.
     */
    private var activityCount: Int = 0

    private fun handleActivityStopped(activity: Activity) {
        // 顶层Activity销毁或没有可见的Activity时，判断是否需要隐藏悬浮窗
        if (activity.isFinishing || !isAnyActivityVisible()) {
            // When the activity is finishing, a window whose token equals that activity's decor
            // view token is dismissed; windows on other tokens are kept.
            FloatManager.windowMap.forEach { id ->
                if (activity.isFinishing) {
                    id.value.params.token?.let {
                        if (it == activity.window?.decorView?.windowToken) {
                            FloatManager.dismiss(id.key, true)
                        }
                    }
                }
                with(id.value.config) {
                    if (!isAnyActivityVisible() && this@with.showPattern != ShowPattern.CURRENT_ACTIVITY) {
                        // With no visible activity, FOREGROUND windows are hidden, and any other
                        // pattern except CURRENT_ACTIVITY follows needShow.
                        val show = this@with.showPattern != ShowPattern.FOREGROUND && needShow
                        setFloatVisible(show, id.key)
                    }
                }
            }
        }
    }

    private fun handleActivityResumed(activity: Activity) {
        FloatManager.windowMap.forEach continuing@{ id ->
            with(id.value.config) {
                // CURRENT_ACTIVITY windows are skipped here, and BACKGROUND ones are hidden
                // whenever any activity resumes.
                if (this@with.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                    return@continuing
                } else if (this@with.showPattern == ShowPattern.BACKGROUND) {
                    setFloatVisible(false, id.key)
                    return@continuing
                }
                if (needShow) {
                    // 检查Activity黑名单
                    val hide = filterSet.contains(activity.componentName.className)
                    setFloatVisible(!hide, id.key)
                }
            }
        }
    }

    private fun setFloatVisible(show: Boolean = isAnyActivityVisible(), tag: String) =
        FloatManager.setVisible(show, tag)

    fun getTopActivity(): Activity? {
        return topActivityRef?.get()
    }

    fun isAnyActivityVisible() = activityCount > 0

    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                activityCount++
            }

            override fun onActivityResumed(activity: Activity) {
                topActivityRef = WeakReference(activity)
                handleActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                // The count drops before handleActivityStopped runs, so its isAnyActivityVisible
                // check already leaves this activity out.
                activityCount--
                handleActivityStopped(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

}
