/*
 * Immutable eight-field audit record in which every field is a non-null string except the integer
 * status.
 */
package com.mellaro.merchant.android.dealer.bean

data class SupplierOpenAudit(
    val createTime: String,
    val dealerId: String,
    val employeeId: String,
    val employeeName: String,
    val id: String,
    val nickName: String,
    val phoneNumber: String,
    val status: Int
)
