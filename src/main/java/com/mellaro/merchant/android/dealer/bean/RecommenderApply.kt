package com.mellaro.merchant.android.dealer.bean

data class RecommenderApply(
    val id: String,
    val userInfo: RecommenderItem.User,
    val updateTime: String?,
    val createTime: String?,
    val rejectReason: String?
)
