package com.mellaro.merchant.android.dealer.bean

data class SettleData(
        val year: Int,
        val month: Int,
        val earnings: String?,
        val retailOrderEarnings: String?,
        val merchantCount: String?,
        val distributionOrderEarnings: String?,
        val supplierCount: String?,
        val isSettle: Boolean,
)
