/*
 * Holds one visitor's shop record: profile, location, visit start, duration and count, with
 * payment and click flags.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * As a data class, equality, hashing and copy use all twelve constructor fields.
 */
data class ShopVisit(
    val city: String,
    val clickKd: Boolean,
    val durationFormat: String,
    val headImgUrl: String,
    val mobile: String,
    val nickName: String,
    val pay: Boolean,//是否支付过
    val promotionExpireTime: String,
    val province: String,
    val startTime: String,
    val userId: String,
    val visitCount: Int
)
