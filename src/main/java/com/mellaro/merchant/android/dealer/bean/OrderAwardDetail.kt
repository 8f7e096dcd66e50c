/*
 * An order award with its order. Every field has a default, so a no-argument instance exists and
 * missing fields stay null. Each order carries a single OrderItem, whose amount defaults to 0.
 */
package com.mellaro.merchant.android.dealer.bean

data class OrderAwardDetail(
    val orderAward: String? = null,
    val orderInfo: OrderInfo? = null
) {
    data class OrderInfo(
        val status: String? = null,
        val orderNumber: String? = null,
        val orderTime: String? = null,
        val actualMoney: String? = null,
        val payUserName: String? = null,
        val payUserPhone: String? = null,
        val saleUserName: String? = null,
        val isEnd: Boolean? = null,
        val orderItem: OrderItem? = null
    )

    data class OrderItem(
        val commodityImage: String? = null,
        val commodityName: String? = null,
        val skuName: String? = null,
        val amount: Int = 0
    )
}
