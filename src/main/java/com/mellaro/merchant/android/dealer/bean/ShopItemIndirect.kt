/*
 * An indirect shop row whose display fields are all nullable strings.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopItemIndirect(
    val logoPic: String?,
    val nickName: String?,
    val industryName: String?,
    val contactsMobile: String?,
    val earnings: String?
)
