/*
 * Turns a stored year-month string into a short display label.
 */
package com.mellaro.merchant.android.model

import com.elmetec.live.common.util.DateUtils
import java.util.Calendar

data class ConditionDate(var date: String = "") : Condition {
    override fun getName(): String {
        val now = Calendar.getInstance()
        // The checks run in order. The current month gives 本月. Other dates that contain this
        // year's digits show their second hyphen-separated part plus 月. Anything else is returned
        // unchanged.
        return if (DateUtils.formatYearMonth(now.time) == date) {
            "本月"
        } else if (date.indexOf(Calendar.getInstance().get(Calendar.YEAR).toString()) != -1) {
            "${date.split("-")[1]}月"
        } else {
            date
        }
    }
}
