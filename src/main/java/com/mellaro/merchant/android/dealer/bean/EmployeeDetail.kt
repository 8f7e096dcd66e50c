/*
 * Holds one nullable employee earnings value kept as text.
 */
package com.mellaro.merchant.android.dealer.bean

data class EmployeeDetail(
    val employeeEarnings: String?
)
