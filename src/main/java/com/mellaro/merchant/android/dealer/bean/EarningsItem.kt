/*
 * One earnings row. Every field is nullable text, including the earnings amount.
 */
package com.mellaro.merchant.android.dealer.bean

data class EarningsItem(
        val createTime: String?,
        val orderNo: String?,
        val merchantName: String?,
        val sourceName: String?,
        val promotionType: String?,
        val earnings: String?,
        val headImgUrl: String?,
        val earningsSourceName: String?,
        val nickName: String?,
)
