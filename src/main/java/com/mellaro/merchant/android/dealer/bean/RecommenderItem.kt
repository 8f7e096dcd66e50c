/*
 * A recommender with its statistics, reusing RecommenderApply.UserInfo; counts default to 0, and
 * money amounts are nullable strings.
 */
package com.mellaro.merchant.android.dealer.bean

data class RecommenderItem(
    val userInfo: RecommenderApply.UserInfo? = null,
    val userStatistics: UserStatistics? = null
) {
    data class UserStatistics(
        val totalUserCount: Int = 0,
        val btcount: Int = 0,
        val totalOrderCount: Int = 0,
        val totalOrderMoney: String? = null,
        val totalCommission: String? = null
    )
}
