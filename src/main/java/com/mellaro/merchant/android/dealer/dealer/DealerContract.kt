/*
 * Declares the dealer screen's view and presenter contract; the presenter fetches dealer
 * statistics and hands them to a callback.
 */
package com.mellaro.merchant.android.dealer.dealer

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.DealerCountInfo

class DealerContract {

    interface DealerView: FragmentContract.View2 {
    }

    interface DealerPresenter : FragmentContract.Presenter<DealerView> {
        fun loadStatistics(callback: (DealerCountInfo) -> Unit)
    }
}
