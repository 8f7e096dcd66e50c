package com.mellaro.merchant.android.dealer.bean

/**
 * 经销商操作记录
 */
data class OperateRecord(
    val createTime: String,
    val currentIntegral: Long,
    val currentQuota: Int,
    val quota: Int,
    val integral: String,
    val operationType: Int,
    val productId: String,
    val productName: String,
    val productPrice: String,
    val setMealId: String
)
