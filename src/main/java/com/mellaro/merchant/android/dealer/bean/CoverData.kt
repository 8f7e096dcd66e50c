package com.mellaro.merchant.android.dealer.bean

import com.elmetec.live.common.adapter.CheckableData

data class CoverData(
    val posterUrl: String?,
    private var checked: Boolean = false
) : CheckableData {
    override fun isChecked(): Boolean = checked

    override fun setCheck(check: Boolean) {
        checked = check
    }
}
