/*
 * A promotion row whose name, avatar URL and earnings are nullable strings.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeePromo(
    val nickName: String?,
    val headImgUrl: String?,
    val employeeEarnings: String?
)
