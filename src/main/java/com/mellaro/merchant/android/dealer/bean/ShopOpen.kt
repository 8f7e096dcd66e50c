/*
 * Holds one shop record: creation time, contact mobile, an integer status, and counts kept as
 * strings.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopOpen(
        val createTime: String,
        val getMerchantCount: String,
        val getDealerCount: String,
        val nickName: String,
        val toMerchantId: String,
        val contactsMobile: String,
        val status: Int,
)
