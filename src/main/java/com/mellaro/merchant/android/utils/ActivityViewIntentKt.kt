/*
 * Inflates layouts and launches Activities from Activity, Context, Fragment and ViewGroup
 * receivers. Each launch helper builds the Intent and runs the caller's block on it, or on a fresh
 * Bundle, before starting it. Extras and flags set in the block are therefore carried by the
 * launch.
 */
package com.mellaro.merchant.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 *@Description Activity 的视图及意图相关工具
 */

/**
 * Activity 填充布局
 */
fun Activity.getViewById(layoutId: Int): View {
    // With a null root, the layout's own layout_ attributes get no parent params, and the caller
    // must attach the returned view.
    return layoutInflater.inflate(layoutId, null, false)
}

/**
 * Context 填充布局
 */
fun Context.getViewById(layoutId: Int): View {
    return LayoutInflater.from(this).inflate(layoutId, null, false)
}

/**
 * ViewGroup 填充布局
 */
fun ViewGroup.getViewById(layoutId: Int): View {
    // Passing this as root lets the parent build layout params for the view, while attachToRoot
    // false leaves adding the view to the caller.
    return LayoutInflater.from(context).inflate(layoutId, this, false)
}

/**
 * Fragment 填充布局
 */
fun Fragment.getViewById(layoutId: Int): View {
    return layoutInflater.inflate(layoutId, null, false)
}

/**
 * 从 Activity 启动 Activity
 */
inline fun <reified T : Any> Activity.startActivity(block: Intent.() -> Unit = {}) {
    // T is reified, so T::class.java names the target class without a Class argument.
    val intent = Intent(this, T::class.java)
    intent.block()
    this.startActivity(intent)
}

/**
 * 从 Context 启动 Activity
 */
inline fun <reified T : Any> Context.startActivity(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.block()
    this.startActivity(intent)
}

/**
 * 从 Fragment 启动 Activity
 */
inline fun <reified T : Any> Fragment.startActivity(block: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    intent.block()
    this.startActivity(intent)
}

/**
 * 从 Activity 启动 Activity 并携带 Bundle
 */
inline fun <reified T : Any> Activity.startActivityBundle(block: Bundle.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    val bundle = Bundle()
    bundle.block()
    intent.putExtras(bundle)
    this.startActivity(intent)
}

/**
 * 从 Activity 启动指定 Action
 */
fun Activity.startActivityWithAction(action: String, block: Intent.() -> Unit = {}) {
    // This is an implicit Intent, so the system picks the handler by action; with no match,
    // startActivity throws ActivityNotFoundException.
    val intent = Intent(action)
    intent.block()
    this.startActivity(intent)
}
