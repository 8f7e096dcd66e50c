/*
 * A pair of required Int counts.
 */
package com.mellaro.merchant.android.dealer.bean

data class DealerCountInfo(
    val getDealerCount: Int,
    val toDealerCount: Int
)
