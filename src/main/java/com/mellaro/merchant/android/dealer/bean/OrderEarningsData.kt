/*
 * Four order earnings figures, each wrapped in an EarningsValue with nullable text.
 */
package com.mellaro.merchant.android.dealer.bean

data class OrderEarningsData(
        val directOrderEarnings: EarningsValue,
        val orderEarningsRatio: EarningsValue,
        val indirectOrderEarnings: EarningsValue,
        val distributionOrderEarnings: EarningsValue,
)

data class EarningsValue(val value: String?)
