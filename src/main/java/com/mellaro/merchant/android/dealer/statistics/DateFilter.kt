/*
 * Exposes an optional year, month and day, each possibly null.
 */
package com.mellaro.merchant.android.dealer.statistics

interface DateFilter {
    fun getYear(): Int?
    fun getMonth(): Int?
    fun getDay(): Int?
}
