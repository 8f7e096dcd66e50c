/*
 * Holds one dealer account's details: integer counts, amounts kept as strings, and a nullable list
 * of per-product quotas.
 */
package com.mellaro.merchant.android.dealer.bean

data class AccountDetailInfo(
    val merchantAccount: Int,
    val merchantCount: Int,
    val balance: String,
    val pea: String,
    val freezeMoney: String,
    val integral: String,
    val quotaList: List<Quota>?,
    val dealerId: String,
) {
    /**
     * Pairs a product id with its integer quota.
     */
    data class Quota(
        val productId: Int,
        val quota: Int
    )
}
