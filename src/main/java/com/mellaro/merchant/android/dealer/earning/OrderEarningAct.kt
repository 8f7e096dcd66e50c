/*
 * Gives the base activity OrderEarningFrag as the fragment class to show.
 */
package com.mellaro.merchant.android.dealer.earning

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

class OrderEarningAct : BaseFragmentActivity() {
    override fun getFragClass(): Class<out Fragment> {
        return OrderEarningFrag::class.java
    }
}
