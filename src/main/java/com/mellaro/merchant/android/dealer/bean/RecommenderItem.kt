package com.mellaro.merchant.android.dealer.bean

data class RecommenderItem(
    val userInfo: User?,
    val userStatistics: Statistics?
) {
    data class User(
        val nickName: String?,
        val phone: String?,
        val headImgUrl: String?
    )

    data class Statistics(
        val totalUserCount: String?,
        val btcount: String?,
        val totalOrderCount: String?,
        val totalOrderMoney: String?,
        val totalCommission: String?
    )
}
