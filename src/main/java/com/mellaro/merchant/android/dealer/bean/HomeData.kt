/*
 * A home summary with two optional nested groups. Numbers arrive as nullable strings, so callers
 * must format or parse them. SupplierHomeData reuses both nested groups.
 */
package com.mellaro.merchant.android.dealer.bean

data class HomeData(
        val promotionEarningsStatistics: PromotionEarningsStatistics?,
        val merchantOrderStatistics: MerchantOrderStatistics?,
) {
    data class PromotionEarningsStatistics(
            val registerEarnings: String?,
            val openAccountEarnings: String?,
            val merchantCount: String?,
    )

    data class MerchantOrderStatistics(
            val totalOrderAward: String?,
            val refundOrderAward: String?,
            val orderAwardIsEndTrue: String?,
            val orderAwardIsEndFalse: String?,
    )
}
