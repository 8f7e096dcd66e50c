/*
 * A supplier home summary that reuses HomeData's two statistic groups and adds distribution
 * totals; every value is a nullable string.
 */
package com.mellaro.merchant.android.dealer.bean

data class SupplierHomeData(
        val merchantOrderStatistics: HomeData.MerchantOrderStatistics?,
        val promotionEarningsStatistics: HomeData.PromotionEarningsStatistics?,
        val distributionStatistics: DistributionStatistics?,
) {
    data class DistributionStatistics(
            val tjcount: String?,
            val btcount: String?,
            val totalUserCount: String?,
            val totalOrderCount: String?,
            val totalOrderMoney: String?,
            val totalCommission: String?,
    )
}
