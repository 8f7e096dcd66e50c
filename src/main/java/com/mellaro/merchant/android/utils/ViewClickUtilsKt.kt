/*
 * Throttles clicks per view by storing a delay and the last accepted click time as view tags.
 * checkTriggerTime updates the stored time only when a click passes, so isTriggerAllowed,
 * clickWithTrigger and SafeClickListener share that state. withTrigger and clickWithTrigger set
 * the delay; without them 600 ms applies.
 */
package com.mellaro.merchant.android.utils

import android.view.View

/**
 * 判断控件是否允许触发
 */
fun <T : View> T.isTriggerAllowed(): Boolean {
    return checkTriggerTime(this)
}

/**
 * @Description View点击扩展
 */
fun <T : View> T.click(block: (T) -> Unit) {
    // No throttling here; block gets the view cast back to its own type.
    setOnClickListener { block(it as T) }
}


/**
 * 检查控件是否可触发动作
 * @return true-可触发动作，false-不可触发动作
 */
private fun <T : View> checkTriggerTime(trigger: T): Boolean {
    val now = System.currentTimeMillis()
    val needAllow: Boolean
    // With no stored time, the default -601 makes now - (-601) exceed 600, so the first click
    // passes. A click 300 ms after an accepted one fails against 600 and does not reset the time.
    if (now - getLastClickTime(trigger) >= getTriggerDelay(trigger)) {
        needAllow = true
        setLastClickTime(trigger, now)
    } else {
        needAllow = false
    }
    return needAllow
}

/**
 * 点击事件执行方法
 * @param time 有效的事件的时间差，默认2000毫秒
 * @param block 触发事件逻辑
 */
fun <T : View> T.clickWithTrigger(time: Long = 2000, block: (T) -> Unit) {
    setTriggerDelay(this, time)
    setOnClickListener {
        if (isTriggerAllowed()) {
            block(it as T)
        }
    }
}

/**
 * 获取控件有效的时间间隔
 */
private fun <T : View> getTriggerDelay(targetView: T): Long {
    return if (targetView.getTag(1123461123) != null) targetView.getTag(1123461123) as Long else 600
}

/**
 * 获取控件最后一次点击的时间
 */
private fun <T : View> getLastClickTime(targetView: T): Long {
    return if (targetView.getTag(1123460103) != null) targetView.getTag(1123460103) as Long else -601
}

/**
 * 设置控件有效的时间间隔
 */
private fun <T : View> setTriggerDelay(targetView: T, delay: Long) {
    targetView.setTag(1123461123, delay)
}

/**
 * 设置控件最后一次点击的时间
 */
private fun <T : View> setLastClickTime(targetView: T, lastClickTime: Long) {
    targetView.setTag(1123460103, lastClickTime)
}

fun <T : View> T.withTrigger(time: Long = 600): T {
    setTriggerDelay(this, time)
    return this
}
