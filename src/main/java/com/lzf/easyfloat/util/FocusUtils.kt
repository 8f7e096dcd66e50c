/*
 * Lets an EditText inside a floating window get the soft keyboard by toggling that window's focus
 * flags. A listener bound with bindTouchListener calls requestInputFocus on each ACTION_DOWN. That
 * call drops FLAG_NOT_FOCUSABLE on the window found by tag and then asks InputMethodManager to
 * show the keyboard; setNotFocusable puts the flag back. If FloatManager has no helper for the
 * tag, the window stays unchanged.
 */
package com.lzf.easyfloat.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lzf.easyfloat.core.FloatManager

/**
 * DESC：处理键盘交互逻辑
 */
object FocusUtils {

    /**
     * 设置不可聚焦
     */
    @JvmStatic
    @JvmOverloads
    internal fun setNotFocusable(tag: String? = null) =
        FloatManager.getHelper(tag)?.run {
            // The flags are assigned rather than OR-ed in, so any other flags on params are
            // cleared.
            params.flags = FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE
            windowManager.updateViewLayout(floatingView, params)
        }

    /**
     * 请求弹起输入法
     */
    @JvmStatic
    @JvmOverloads
    internal fun requestInputFocus(editText: EditText, tag: String? = null) {
        FloatManager.getHelper(tag)?.apply {
            params.flags = FLAG_NOT_TOUCH_MODAL
            windowManager.updateViewLayout(floatingView, params)
        }
        // The keyboard request runs on the main thread 100 ms after the flag change has been sent;
        // if the service is null, the call is skipped.
        Handler(Looper.getMainLooper()).postDelayed({
            (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(editText, 0)
        }, 100)
    }

    /**
     * 校正[EditText]事件
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindTouchListener(editText: EditText, tag: String? = null) {
        editText.setOnTouchListener(TouchListener(editText, tag))
    }

    internal class TouchListener(
        private val editText: EditText,
        private val tag: String? = null
    ) : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN)
                requestInputFocus(editText, tag)
            // Returning false leaves the EditText's own touch handling in place.
            return false
        }
    }
}
