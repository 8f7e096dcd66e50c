/*
 * Holds a pair of texts plus a checked flag for lists built on CheckableData. Either text reads
 * back as a fixed fallback label while it is null, and isChecked and setCheck only mirror the
 * checked field.
 */
package com.mellaro.merchant.android.model

import com.elmetec.live.common.adapter.CheckableData

class CheckableOption : CheckableData {
    var primaryText: String? = null
        get() = if (field != null) field else "商家自配"
    var secondaryText: String? = null
        get() = if (field != null) field else "商家自配"
    var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setCheck(check: Boolean) {
        checked = check
    }

    constructor() {}
    constructor(primaryText: String?, secondaryText: String?) {
        this.primaryText = primaryText
        this.secondaryText = secondaryText
    }

}
