/*
 * Two tabs, one per fragment; titles must keep the same count and order as createFragments.
 */
package com.mellaro.merchant.android.dealer.earning

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class EarningTabAct : BaseTabPageActivity() {
    override fun createFragments(): List<Fragment> = listOf(OrderEarningFrag(), SettledEarningFrag())

    override fun createTitles(): Array<CharSequence> = arrayOf("订单收益", "结算收益")
}
