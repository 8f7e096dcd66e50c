/*
 * A monthly settlement summary: amounts and counts are text, month and year are Ints.
 */
package com.mellaro.merchant.android.dealer.bean

data class SettleData(
    val earnings: String?,
    val retailOrderEarnings: String?,
    val merchantCount: String?,
    val distributionOrderEarnings: String?,
    val supplierCount: String?,
    val month: Int,
    val year: Int,
    val isSettle: Boolean
)
