/*
 * A config entry. ConfigCondition is a checkable dictionary option whose selection lives in
 * isSelect and is read and written through CheckableData.
 */
package com.mellaro.merchant.android.dealer.bean

import com.elmetec.live.common.adapter.CheckableData

class Config {
    var type: String? = null
    var enable: Boolean = false
    var conf: String? = null
    var confMap: MutableMap<String, Int>? = null

    class ConfigCondition(val dictValue: String = "", val dictLabel: String = "") : CheckableData {
        /**
         * Defaults to 0 and is set apart from dictValue.
         */
        var dictValueNum: Int = 0
        var isSelect: Boolean = false

        override fun isChecked() = isSelect

        override fun setCheck(check: Boolean) {
            isSelect = check
        }
    }
}
