package com.mellaro.merchant.android.dealer.bean

import java.io.Serializable

data class SupplierBindInfo(
    val supplierId: String?
) : Serializable
