/*
 * Holds one employee's record; as a data class, its equals, hashCode and copy use all eleven
 * properties.
 */
package com.mellaro.merchant.android.dealer.bean

/**
 * Only the two commission rates and status are var and can change after construction; changing
 * them also changes equality and hashCode.
 */
data class EmployeeItem(
    var commissionRate: String,
    var openAccountCommissionRate: String,
    val createTime: String,
    val dealerId: String,
    val directMerchantCount: String,
    val employeeId: String,
    val headImgUrl: String,
    val nickName: String,
    val password: String,
    val phoneNumber: String,
    var status: Int
)
