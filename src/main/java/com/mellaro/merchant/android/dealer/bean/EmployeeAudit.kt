/*
 * An audit row with a required id and createTime and an Int status code.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeeAudit(
    val id: String,
    val nickName: String?,
    val phoneNumber: String?,
    val createTime: String,
    val status: Int
)
