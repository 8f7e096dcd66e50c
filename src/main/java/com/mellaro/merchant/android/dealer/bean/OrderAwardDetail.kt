package com.mellaro.merchant.android.dealer.bean

data class OrderAwardDetail(
    val orderInfo: OrderInfo?,
    val orderAward: String?
) {
    data class OrderInfo(
        val status: String?,
        val orderNumber: String?,
        val orderTime: String?,
        val actualMoney: String?,
        val payUserName: String?,
        val payUserPhone: String?,
        val saleUserName: String?,
        val isEnd: Boolean?,
        val orderItem: ShopOrderAwardDetail.OrderInfo.OrderItem?
    )
}
