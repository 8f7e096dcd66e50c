package com.mellaro.merchant.android.model

import com.google.gson.annotations.SerializedName

/**
 * 身份证OCR解析结果
 *
 * @property address       住址
 * @property idNumber      公民身份号码
 * @property expiryDate    失效日期
 * @property issueDate     签发日期
 * @property issuingAuthority 签发机关
 * @property birthDate           出生日期
 * @property name          姓名
 * @property gender        性别
 * @property ethnicity     民族
 */
data class IdCardWordsResult(
    var address: Words?,
    @SerializedName("公民身份号码") var idNumber: Words?,
    /** 证件失效日期 */
    @SerializedName("失效日期") var expiryDate: Words?,
    /** 证件签发日期 */
    @SerializedName("签发日期") var issueDate: Words?,
    /** 签发机关 */
    var issuingAuthority: Words?,
    /** 出生日期 */
    var birthDate: Words?,
    @SerializedName("姓名") var name: Words?,
    var gender: Words?,
    var ethnicity: Words?
) {
    /**
     * Labels each field in Chinese for logging. Each Words value is printed through its own
     * toString, and null fields print as "null".
     */
    override fun toString(): String {
        return "IDCardWordsResult(住址=$address, 公民身份号码=$idNumber, 失效日期=$expiryDate, 签发日期=$issueDate, 签发机关=$issuingAuthority, 出生=$birthDate, 姓名=$name, 性别=$gender, 民族=$ethnicity)"
    }
}
