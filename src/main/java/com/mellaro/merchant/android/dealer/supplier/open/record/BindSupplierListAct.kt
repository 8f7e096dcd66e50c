/*
 * Hosts BindSupplierListFrag as the screen's content, returning its class from getFragClass for
 * the base activity to show.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

class BindSupplierListAct : BaseFragmentActivity() {
    override fun getFragClass(): Class<out Fragment> {
        return BindSupplierListFrag::class.java
    }
}
