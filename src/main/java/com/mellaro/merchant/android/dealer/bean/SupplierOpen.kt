/*
 * Immutable seven-field record, with both counts held as strings rather than numbers and the
 * status held as an integer.
 */
package com.mellaro.merchant.android.dealer.bean

data class SupplierOpen(
    val createTime: String,
    val getMerchantCount: String,
    val getDealerCount: String,
    val nickName: String,
    val toMerchantId: String,
    val contactsMobile: String,
    val status: Int
)
