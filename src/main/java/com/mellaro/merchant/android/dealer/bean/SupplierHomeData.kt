package com.mellaro.merchant.android.dealer.bean

data class SupplierHomeData(
    val merchantOrderStatistics: HomeData.MerchantOrders?,
    val promotionEarningsStatistics: HomeData.PromotionEarnings?,
    val distributionStatistics: Distribution?
) {
    data class Distribution(
        val tjcount: String?,
        val btcount: String?,
        val totalUserCount: String?,
        val totalOrderCount: String?,
        val totalOrderMoney: String?,
        val totalCommission: String?
    )
}
