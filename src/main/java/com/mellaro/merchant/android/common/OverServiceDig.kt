package com.mellaro.merchant.android.common

import com.elmetec.live.common.R
import com.elmetec.live.common.util.DimenUtils

/**
 * Des：账号提醒弹窗
 */
class OverServiceDig constructor(builder: DialogBuilder<String>) : TipDialog<String>(builder) {

    /**
     * Neither back nor a touch outside closes this dialog, so the user has to pick one of the two
     * buttons.
     */
    override fun initOptions() {
        super.initOptions()
        cancelable = false
        canceledOnTouchOutside = false
    }

    override fun checkPositive(): Boolean {
        try {
            DimenUtils.callPhone(context, getString(R.string.service_mobile))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns false whether or not the dial succeeds; a failed dial is only logged.
        return false
    }

    override fun initData() {
        super.initData()
        // The message is shown first, with the service number on the next line.
        tvTip.text = """
            ${data.toString()}
            ${getString(R.string.service_mobile)}
            """.trimIndent()
        tvTitle.text = "账号提醒"
        btnNegative.text = "退出账号"
        btnPositive.text = "联系客服"
    }
}
