/*
 * Immutable value holder that pairs dealer and merchant IDs with four Double award amounts and a
 * nested Merchant record, getting equals, hashCode and copy from its constructor fields.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopOrderAward(
    val dealerId: String,
    val merchant: Merchant,
    val merchantId: String,
    val orderAwardIsEndFalse: Double,
    val orderAwardIsEndTrue: Double,
    val refundOrderAward: Double,
    val totalOrderAward: Double
) {
    /**
     * createTime is the only field with a default, so a caller may omit it, while every other
     * field must be passed.
     */
    data class Merchant(
        val createTime: String = "",
        val completeInfo : String,
        val completeStatus : Int,
        val contactsMobile : String,
        val expirationDay : String,
        val expirationTime : String,
        val industryId : String,
        val industryName : String,
        val logoPic : String,
        val merchantId : String,
        val nickName : String,
        val status : Int
    )
}
