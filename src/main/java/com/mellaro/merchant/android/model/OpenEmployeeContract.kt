/*
 * Uses the interface only as a namespace for two mutable data classes whose fields are all
 * nullable with null defaults, so either can be built with no arguments.
 */
package com.mellaro.merchant.android.model

interface OpenEmployeeContract {
    data class OpenEmployeeEntity(
        var merchantId: String? = null,
        var operateSource: String? = null,
        var status: Int? = null,
        var validateMessage: String? = null
    )

    data class MerchantOrdinaryEntity(
        var merchantId: String? = null,
        var serverNum: Int? = null,
        var customerNum: Int? = null
    )


}
