/*
 * Holds one employee account record as an immutable value; every field except the integer status
 * is a string.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * As a data class, equality, hashing and copy use all nine constructor properties.
 */
data class EmployeeAccountInfo(
    val commissionRate: String,
    val createTime: String,
    val dealerId: String,
    val directMerchantCount: String,
    val employeeId: String,
    val headImgUrl: String,
    val nickName: String,
    val phoneNumber: String,
    val status: Int
)
