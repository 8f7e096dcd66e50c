/*
 * Sends library messages to android.util.Log at five levels, using either a caller's tag or, in
 * the single-argument forms, the fixed tagPrefix and the message's toString().
 */
package com.lzf.easyfloat.util

import android.util.Log

/**
 * DESC：打印工具类
 */
object FloatLogger {

    /**
     * Every method checks this flag, so while it is false all calls are silent.
     */
    private var enabled = false
    private var tagPrefix = "EasyFloat--->"

    /**
     * toString() runs even with logging off, because the enabled check sits in the two-argument
     * form.
     */
    internal fun error(msg: Any) {
        error(tagPrefix, msg.toString())
    }

    internal fun error(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }

    internal fun warn(msg: Any) {
        warn(tagPrefix, msg.toString())
    }

    internal fun warn(tag: String, msg: String) {
        if (enabled) Log.w(tag, msg)
    }

    internal fun debug(msg: Any) {
        debug(tagPrefix, msg.toString())
    }

    internal fun debug(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    internal fun info(msg: Any) {
        info(tagPrefix, msg.toString())
    }

    internal fun info(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    internal fun verbose(msg: Any) {
        verbose(tagPrefix, msg.toString())
    }

    internal fun verbose(tag: String, msg: String) {
        if (enabled) Log.v(tag, msg)
    }
}
