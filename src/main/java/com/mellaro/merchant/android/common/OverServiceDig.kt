/*
 * Dialog that cannot be cancelled and warns about the account: it shows the given message with the
 * service phone number on the next line, and its positive button dials that number and returns
 * false to TipDialog.
 */
package com.mellaro.merchant.android.common

import com.elmetec.live.common.R
import com.elmetec.live.common.util.DimenUtils

/**
 * Des：账号提醒弹窗
 */
class OverServiceDig constructor(builder: DialogConfig<String>) : TipDialog<String>(builder) {

    override fun initFields() {
        super.initFields()
        cancelable = false
        canceledOnTouchOutside = false
    }

    override fun canClickPositive(): Boolean {
        try {
            DimenUtils.callPhone(context, getString(R.string.service_mobile))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun loadData() {
        super.loadData()
        // trimIndent removes the shared indent, so the message sits on the first line and the
        // phone number on the second.
        tvTip.text = """
            ${data.toString()}
            ${getString(R.string.service_mobile)}
            """.trimIndent()
        titleView.text = "账号提醒"
        negativeButton.text = "退出账号"
        positiveButton.text = "联系客服"
    }
}
