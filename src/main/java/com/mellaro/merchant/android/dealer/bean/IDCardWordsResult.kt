package com.mellaro.merchant.android.dealer.bean

import com.mellaro.merchant.android.model.Words

/**
 * @Description: 身份证识别返回的bean
 */
data class IDCardWordsResult(
    var 住址: Words?,
    var 公民身份号码: Words?,
    var 失效日期: Words?,
    var 签发日期: Words?,
    var 签发机关: Words?,
    var 出生: Words?,
    var 姓名: Words?,
    var 性别: Words?,
    var 民族: Words?
)
