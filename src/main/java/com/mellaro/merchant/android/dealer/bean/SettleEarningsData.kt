/*
 * Merchant and dealer settled earnings, each held as an EarningsValue.
 */
package com.mellaro.merchant.android.dealer.bean

data class SettleEarningsData(
        val merchantEarnings: EarningsValue,
        val dealerEarnings: EarningsValue,
)
