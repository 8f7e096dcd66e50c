/*
 * setMaxLength replaces all existing input filters with one length limit; a null EditText is
 * ignored.
 */
package com.mellaro.merchant.android.widget

import android.text.InputFilter
import android.widget.EditText

object EditTextUtils {
    fun setMaxLength(editText: EditText?, maxLength: Int) {
        editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
