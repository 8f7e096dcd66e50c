/*
 * An all-nullable bank account record whose defaults allow a no-argument constructor.
 */
package com.mellaro.merchant.android.dealer.bean

data class BankInfo(
    var accountName: String? = null,
    var bankCardNumber: String? = null,
    var bankName: String? = null,
    var regionName: String? = null,
    var branchName: String? = null
)
