/*
 * Holds one supplier's order-award amounts for a dealer (total, refunded, withdrawable, pending),
 * defaulting each to 0.0, plus the supplier's name and logo.
 */
package com.mellaro.merchant.android.dealer.bean

data class SupplierOrderAward(
    val dealerId: String,
    val id: String,
    val totalOrderAward: Double = 0.0,//供应商订单总奖励
    val supplier: Supplier = Supplier(),
    val supplierId: String,
    val refundOrderAward: Double = 0.0,//供应商订单奖励退款
    val orderAwardIsEndTrue: Double = 0.0,//可提现订单奖励
    val orderAwardIsEndFalse: Double = 0.0,//待结单奖励
    val supplierName: String = "",//订单奖励来源实体
    val supplierLogo: String = ""//订单奖励来源图标
) {
    /**
     * Repeats the top-level name and logo fields, and nothing here keeps the two copies equal.
     */
    data class Supplier(
        val supplierName: String = "",
        val supplierLogo: String = ""
    )

}
