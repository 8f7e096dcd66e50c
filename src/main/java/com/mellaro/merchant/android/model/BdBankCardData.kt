/*
 * Pairs a nullable log_id with a nullable Result; either may be absent.
 */
package com.mellaro.merchant.android.model

data class BdBankCardData(
    var log_id: Long?,
    var result: Result?,
){
}
