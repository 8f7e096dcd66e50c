/*
 * Immutable value record of an employee's dealer link, contact details, creation time and integer
 * status.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeeOpenShopItem(
    val createTime: String,
    val dealerId: String,
    val employeeId: String,
    val employeeName: String,
    val id: String,
    val nickName: String,
    val phoneNumber: String,
    val status: Int
)
