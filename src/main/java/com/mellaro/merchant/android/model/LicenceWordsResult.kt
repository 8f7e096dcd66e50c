/*
 * Gson-mapped set of business licence fields, each held as a Words value. Two properties map from
 * Chinese JSON keys through SerializedName, and the others use their property names as keys.
 */
package com.mellaro.merchant.android.model

import com.google.gson.annotations.SerializedName

data class LicenceWordsResult(
    @SerializedName("社会信用代码") var creditCode: Words?,
    var organizationForm: Words?,
    var businessScope: Words?,
    var foundingDate: Words?,
    @SerializedName("法人") var legalPerson: Words?,
    var certificateNumber: Words?,
    var address: Words?,
    var unitName: Words?,
    var validity: Words?,
    var type: Words?,
    var registeredCapital: Words?
) {
    /**
     * Labels each field with a Chinese label rather than its property name.
     */
    override fun toString(): String {
        return "LicenceWordsResult(社会信用代码=$creditCode, 组成形式=$organizationForm, 经营范围=$businessScope, 成立日期=$foundingDate, 法人=$legalPerson, 证件编号=$certificateNumber, 地址=$address, 单位名称=$unitName, 有效期=$validity, 类型=$type, 注册资本=$registeredCapital)"
    }
}
