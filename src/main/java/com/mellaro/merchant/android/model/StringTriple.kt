/*
 * Holds three optional strings that only this class can set.
 */
package com.mellaro.merchant.android.model

class StringTriple {
    var first: String? = null
        private set
    var second: String? = null
        private set
    var third: String? = null
        private set
}
