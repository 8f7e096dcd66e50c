package com.mellaro.merchant.android.dealer.bean

import com.elmetec.live.common.adapter.MutItem

data class ShopOrderAwardDetail(
    val orderNo: String?,
    val orderAward: String?,
    val orderInfo: OrderInfo?
) : MutItem {
    var type: Int = 0

    override fun getMutiType(): Int = type

    data class OrderInfo(
        val status: String?,
        val orderTime: String?,
        val actualMoney: String?,
        val payUserName: String?,
        val payUserPhone: String?,
        val isEnd: Boolean?
    ) {
        data class OrderItem(
            val commodityImage: String?,
            val commodityName: String?,
            val skuName: String?,
            val amount: String?
        ) : MutItem {
            override fun getMutiType(): Int = 1
        }
    }
}
