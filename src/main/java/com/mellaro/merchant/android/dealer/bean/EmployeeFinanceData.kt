/*
 * Employee finance totals as Float amounts plus an Int merchant count.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeeFinanceData(
    val earnings: Float,
    val registerEarnings: Float,
    val openAccountEarnings: Float,
    val openAccountMerchantCount: Int
)
