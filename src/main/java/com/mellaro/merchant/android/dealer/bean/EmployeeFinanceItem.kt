/*
 * One employee finance entry with a Float amount and a required createTime.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeeFinanceItem(
    val nickName: String?,
    val createTime: String,
    val inWay: String?,
    val employeeEarnings: Float
)
