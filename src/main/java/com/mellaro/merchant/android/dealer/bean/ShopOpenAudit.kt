/*
 * Immutable record of eight fields; as a data class it gets value-based equals, hashCode, copy and
 * toString.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopOpenAudit(
    val createTime: String,
    val dealerId: String,
    val employeeId: String,
    val employeeName: String,
    val id: String,
    val nickName: String,
    val phoneNumber: String,
    val status: Int
)
