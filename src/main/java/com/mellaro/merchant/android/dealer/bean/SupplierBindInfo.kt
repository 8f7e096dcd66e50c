/*
 * Serializable, so it can go into a Bundle; every field defaults to null.
 */
package com.mellaro.merchant.android.dealer.bean

import java.io.Serializable

data class SupplierBindInfo(
    val supplierId: String? = null,
    val supplierName: String? = null,
    val contactNumber: String? = null
) : Serializable
