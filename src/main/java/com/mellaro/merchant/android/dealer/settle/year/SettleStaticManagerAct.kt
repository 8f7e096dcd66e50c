/*
 * Hosts SettleStaticManagerFragment inside a base fragment activity with the toolbar turned off,
 * so the fragment owns the whole screen.
 */
package com.mellaro.merchant.android.dealer.settle.year

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

class SettleStaticManagerAct : BaseFragmentActivity() {
    override fun initOptions() {
        super.initOptions()
        useToolbar = false
    }

    override fun getFragClass(): Class<out Fragment> {
        return SettleStaticManagerFragment::class.java
    }
}
