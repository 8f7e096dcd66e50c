/*
 * Shows an input dialog titled with message, and onConfirm gets the text, with null turned into
 * "". context must be a FragmentActivity.
 */
package com.mellaro.merchant.android.common

import android.content.Context
import androidx.fragment.app.FragmentActivity

object DialogInputConfirm {
    fun show(context: Context, message: String, onConfirm: (String) -> Unit) {
        DialogInput(DialogConfig<String>().setTitle(message).setCallback { onConfirm(it ?: "") })
            .show((context as FragmentActivity).supportFragmentManager, "inputConfirm")
    }
}
