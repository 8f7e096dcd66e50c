/*
 * Screen whose content is BuyShopQuotaFrag, handed to BaseFragmentActivity through getFragClass as
 * the fragment class.
 */
package com.mellaro.merchant.android.dealer.shop.open

import androidx.fragment.app.Fragment

import com.elmetec.live.common.activity.BaseFragmentActivity

class BuyShopQuotaAct : BaseFragmentActivity() {

    override fun getFragClass(): Class<out Fragment> {
        return BuyShopQuotaFrag::class.java
    }

}
