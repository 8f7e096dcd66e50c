/*
 * Extension helpers for TextView and EditText. Each text-change helper adds a new TextWatcher that
 * forwards one callback and leaves the other two empty, so calling a helper twice makes its
 * listener fire twice. The getters read the text as String, Int, Long or Float and fall back to an
 * empty string or 0.
 */
package com.mellaro.merchant.android.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * 监听输入框输入结果
 * @param listener 输入内容监听回调
 */
fun TextView.addAfterTextChanged(listener: ((text: Editable?) -> Unit)) {
    // Receives the whole Editable after the change is applied, so edits made to it here run the
    // watchers again.
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(
            char: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(text: Editable?) {
            listener.invoke(text)
        }
    })
}

/**
 * 监听输入框输入前
 * @param listener 输入内容监听回调
 */
fun TextView.addBeforeTextChangedlistener(
    listener: ((
        char: CharSequence?, start: Int, count: Int,
        after: Int
    ) -> Unit)
) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(
            char: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Called before the change: count chars from start are about to be replaced by after
            // new ones. For example, typing one char at the end of "ab" gives start 2, count 0,
            // after 1.
            listener.invoke(char, start, count, after)
        }

        override fun afterTextChanged(text: Editable?) {}
    })
}

/**
 * 监听输入框输入过程
 * @param listener 输入内容监听回调
 */
fun TextView.addOnTextChanged(
    listener: ((
        char: CharSequence?, start: Int, before: Int,
        count: Int
    ) -> Unit)
) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(char: CharSequence?, start: Int, before: Int, count: Int) {
            // Called after the change: before is how many old chars were replaced, and count is
            // how many new ones now begin at start.
            listener.invoke(char, start, before, count)
        }

        override fun beforeTextChanged(
            char: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(text: Editable?) {}
    })
}

/**
 * 清空输入框
 */
fun EditText.clear() {
    setText("")
}

/**
 * 清空文本内容
 */
fun TextView.clear() {
    setText("")
}


fun TextView.getStringText(): String {
    return if (text.isNotEmpty()) text.toString() else ""
}

fun TextView.getIntText(): Int {
    // Empty, non-numeric or out-of-range text gives 0. For example, "12a" and "3000000000" both
    // give 0, while "42" gives 42.
    return if (text.isNotEmpty()) text.toString().toIntOrNull() ?: 0 else 0
}

fun TextView.getLongText(): Long {
    return if (text.isNotEmpty()) text.toString().toLongOrNull() ?: 0 else 0
}

fun TextView.getFloatText(): Float {
    return if (text.isNotEmpty()) text.toString().toFloatOrNull() ?: 0F else 0F
}

/**
 * 设置焦点
 * @param focus  true-获取焦点，false-失去焦点
 */
fun EditText.setFocus(focus: Boolean) {
    this.isFocusable = focus
    // Setting it true also makes the view focusable, so it follows focus.
    this.isFocusableInTouchMode = focus
    if (focus) {
        this.requestFocus()
    }
}
