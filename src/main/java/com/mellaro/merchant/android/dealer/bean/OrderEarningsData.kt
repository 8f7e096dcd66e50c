package com.mellaro.merchant.android.dealer.bean

data class OrderEarningsData(
    val directOrderEarnings: Figure,
    val orderEarningsRatio: Figure,
    val indirectOrderEarnings: Figure
) {
    data class Figure(val value: String?)
}
