// Stand-in for EasyFloat's FloatManager: the floating windows by tag, shown, hidden and dismissed
package com.lzf.easyfloat.core

import android.view.View
import java.util.concurrent.ConcurrentHashMap

object FloatManager {
    private const val DEFAULT_TAG = "default"

    val windowMap = ConcurrentHashMap<String, FloatingWindowHelper>()

    fun getHelper(tag: String?): FloatingWindowHelper? = windowMap[tag ?: DEFAULT_TAG]

    fun setVisible(visible: Boolean, tag: String?) {
        getHelper(tag)?.floatingView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Ignores force; EasyFloat animates the exit unless force is true.
     */
    fun dismiss(tag: String?, force: Boolean) {
        windowMap.remove(tag ?: DEFAULT_TAG)?.run { floatingView?.let { windowManager.removeView(it) } }
    }
}
