/*
 * toString gives industryName for display; industryId may be null.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopIndustry(
    val industryId: String?,
    val industryName: String
) {
    override fun toString(): String = industryName
}
