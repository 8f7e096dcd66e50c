package com.mellaro.merchant.android.dealer.bean

data class HomeData(
    val promotionEarningsStatistics: PromotionEarnings?,
    val merchantOrderStatistics: MerchantOrders?
) {
    data class PromotionEarnings(
        val registerEarnings: String?,
        val openAccountEarnings: String?,
        val merchantCount: String?
    )

    data class MerchantOrders(
        val totalOrderAward: String?,
        val refundOrderAward: String?,
        val orderAwardIsEndTrue: String?,
        val orderAwardIsEndFalse: String?
    )
}
