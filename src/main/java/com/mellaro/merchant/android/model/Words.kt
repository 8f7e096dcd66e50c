/*
 * Wraps one nullable words string; data class equality compares that value.
 */
package com.mellaro.merchant.android.model

data class Words(
    var words: String?
){

}
