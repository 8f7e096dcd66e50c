package com.mellaro.merchant.android.dealer.supplier.open

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * The content comes entirely from BuyBindSupplierCountFrag, supplied through the base
 * fragment-host activity's getFragClass hook.
 */
class BuyBindSupplierCountAct : BaseFragmentActivity() {

	override fun getFragClass(): Class<out Fragment> = BuyBindSupplierCountFrag::class.java

}
