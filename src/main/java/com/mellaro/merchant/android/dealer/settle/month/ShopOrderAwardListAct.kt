/*
 * Names ShopOrderAwardListFragment as the fragment class this BaseFragmentActivity subclass
 * returns from getFragClass.
 */
package com.mellaro.merchant.android.dealer.settle.month

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

class ShopOrderAwardListAct: BaseFragmentActivity() {
    override fun getFragClass(): Class<out Fragment> {
        return ShopOrderAwardListFragment::class.java
    }
}
