package com.mellaro.merchant.android.dealer.bean

data class EmployeeFinanceData(
    val earnings: String?,
    val registerEarnings: Float,
    val openAccountEarnings: Float,
    val openAccountMerchantCount: String?
)
