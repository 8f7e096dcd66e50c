/*
 * Pairs a view and presenter for settlement earnings analysis; results go to a callback passed
 * with each call, and the view only needs the shared View2 behaviour.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.SettleEarningsData

class SettleEarningsContract {
    interface SettleEarningsView : FragmentContract.View2

    interface SettleEarningsPresenter : FragmentContract.Presenter<SettleEarningsView> {
        /** 加载结算分析数据 */
        fun loadSettleAnalysis(
            startDate: String?,
            endDate: String?,
            callback: (SettleEarningsData) -> Unit
        )
    }
}
