/*
 * Holds one dealer record, with counts, earnings and expiration time kept as strings rather than
 * numbers.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * Every field is non-null, so each value must be supplied when constructing it.
 */
data class DealerItem(
    val dealerId: String,
    val getDealerCount: String,
    val getMerchantCount: String,
    val headImgUrl: String,
    val nickName: String,
    val status: Int,
    val toMerchantId: String,
    val expirationTime: String,
    val earnings: String,
    val phoneNumber: String,
)
