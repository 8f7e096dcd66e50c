/*
 * A contract for conditions that can produce a display name, as ConditionDate does.
 */
package com.mellaro.merchant.android.model

interface Condition {
    fun getName(): String
}
