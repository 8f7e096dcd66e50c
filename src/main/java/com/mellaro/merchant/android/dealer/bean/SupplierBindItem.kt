/*
 * Holds one dealer's binding to a supplier, with the supplier's details nested inside; all fields
 * default to false or empty strings.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * Every parameter has a default, so it can be built with no arguments.
 */
data class SupplierBindItem(
    var active: Boolean = false,
    var createTime: String = "",
    var dealerId: String = "",
    var expirationDate: String = "",//代理截至时间
    var supplier: Supplier = Supplier(),
    var supplierId: String = ""
) {
    /**
     * Keeps its own supplierId and expiration date, separate from the outer item's fields.
     */
    data class Supplier(
        var contactNumber: String = "",
        var cooperationIntro: String = "",
        var industryId: String = "",
        var industryName: String = "",
        var isRelevancy: Boolean = false,
        var relevancyExpirationDate: String = "",
        var storeAddress: String = "",
        var supplierId: String = "",//供应商id
        var supplierLogo: String = "",
        var supplierName: String = ""
    )
}
