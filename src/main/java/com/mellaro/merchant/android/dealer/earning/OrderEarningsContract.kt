/*
 * Pairs a view and presenter for order earnings analysis; the presenter hands the parsed result to
 * a caller-supplied callback rather than to the view.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.OrderEarningsData

class OrderEarningsContract {
    interface OrderEarningsView : FragmentContract.View2

    interface OrderEarningsPresenter : FragmentContract.Presenter<OrderEarningsView> {
        /** 加载订单分析数据 */
        fun loadOrderAnalysis(
            startDate: String?,
            endDate: String?,
            callback: (OrderEarningsData) -> Unit
        )
    }
}
