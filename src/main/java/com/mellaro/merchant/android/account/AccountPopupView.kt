/*
 * A popup built in code: onCreate makes a vertical list with one TextView per account returned by
 * OpenEmployeeContract.getAccounts(key). A tap passes the row index and text to the callback, if
 * one is set, then dismisses the popup.
 */
package com.mellaro.merchant.android.account

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * Lists the accounts remembered under key; a tap hands the account to the callback and closes.
 */
class AccountPopupView(context: Context, private val key: String, private val callback: OnSelectListener?) :
    BasePopupView(context) {

    override fun onCreate() {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        OpenEmployeeContract.getAccounts(key).forEachIndexed { index, account ->
            val item = TextView(context)
            item.text = account
            // Padding values are raw pixels, not dp.
            item.setPadding(32, 24, 32, 24)
            item.setOnClickListener {
                // index is the row's position in the list returned by getAccounts.
                callback?.onSelect(index, account)
                dismiss()
            }
            list.addView(item)
        }
        addView(list)
    }
}
