/*
 * Gives the base activity SettledEarningFrag as the fragment class to show.
 */
package com.mellaro.merchant.android.dealer.earning

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

class SettledEarningAct : BaseFragmentActivity() {
    override fun getFragClass(): Class<out Fragment> {
        return SettledEarningFrag::class.java
    }
}
