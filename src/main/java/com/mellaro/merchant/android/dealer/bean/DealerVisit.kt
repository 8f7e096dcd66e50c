/*
 * Holds one dealer visit record, with the visit count and times kept as plain strings rather than
 * numbers or dates.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * As a data class, its equality, hashing and copy use all eleven fields, so mobile and phoneNumber
 * are compared separately.
 */
data class DealerVisit(
        val dealerId: String,
        val headImgUrl: String,
        val nickName: String,
        val mobile: String,
        // 省
        val province: String,
        // 市
        val city: String,
        // 访问量
        val visitCount: String,
        // 浏览时间
        val startTime: String,
        // 浏览时长
        val durationFormat: String,
        // 分销过期时间
        val promotionExpireTime: String,
        // 手机号
        val phoneNumber: String)
