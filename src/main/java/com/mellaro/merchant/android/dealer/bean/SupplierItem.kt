/*
 * Holds one dealer-to-supplier record with the supplier's own details nested inside; every
 * property is mutable and has a default, so an instance can be built with no arguments.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * supplierId is stored both here and in supplier; nothing keeps the two equal.
 */
data class SupplierItem(
    var active: Boolean = false,

    var createTime: String = "",
    var dealerId: String = "",
    var expirationDate: String = "",

    /**
     * 服务费率
     */
    var serviceChargeRate: String = "",

    /**
     * 我的收益
     */
    var earnings: Double = 0.0,
    /**
     * 供应商信息
     */
    var supplier: Supplier = Supplier(),
    var supplierId: String = "",

    ) {
    /**
     * Equality and copy cover all ten fields.
     */
    data class Supplier(
        var contactNumber: String = "",
        var cooperationIntro: String = "",
        var industryId: String = "",
        var industryName: String = "",
        /**
         * 是否关联该供应商
         */
        var isRelevancy: Boolean = false,
        var relevancyExpirationDate: String = "",
        var storeAddress: String = "",
        var supplierId: String = "",
        var supplierLogo: String = "",
        var supplierName: String = "",
    )
}
