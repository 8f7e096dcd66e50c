/*
 * Holds four nullable bank card fields; none has a default, so all must be passed.
 */
package com.mellaro.merchant.android.model

data class Result(
    var bank_card_number: String?,
    var bank_card_type: Int?,
    var bank_name: String?,
    var valid_date: String?
)
