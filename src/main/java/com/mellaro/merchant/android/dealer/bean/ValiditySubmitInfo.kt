/*
 * A mutable holder for license and ID card fields. All of them start null and are set one by one,
 * so partly filled states are possible.
 */
package com.mellaro.merchant.android.dealer.bean

class ValiditySubmitInfo {
    var licenseUrl: String? = null
    var licenseNumber: String? = null
    var legalPerson: String? = null
    var idCardUrl: String? = null
    var idCardNumber: String? = null
    var idCardName: String? = null
    var idCardNationalUrl: String? = null
    var cardPeriodBegin: String? = null
    var cardPeriodEnd: String? = null
}
