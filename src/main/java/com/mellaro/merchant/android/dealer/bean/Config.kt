package com.mellaro.merchant.android.dealer.bean

class Config {
    var enable: Boolean = false
    var confMap: MutableMap<String, Int>? = null
    var conf: String? = null
    var type: String? = null

    data class ConfigCondition(
        val dictValue: String,
        val dictLabel: String,
        var dictValueNum: Int = 0,
        var isSelect: Boolean = false
    )
}
