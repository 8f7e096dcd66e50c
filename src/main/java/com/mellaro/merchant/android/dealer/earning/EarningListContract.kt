/*
 * Pairs a view and presenter for a paged earnings list; beyond the shared list contract, the view
 * also receives a raw totals string.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.EarningsItem
import com.mellaro.merchant.android.model.PageResult

class EarningListContract {

    interface EarningListView : ListContract.ListView<PageResult<EarningsItem>> {
        fun showEarnings(data: String)
    }

    interface EarningListPresenter : ListContract.ListPresenter<EarningListView, PageResult<EarningsItem>> {
        /**
         * Each filter defaults to null, so a bare loadBy() call passes no filters.
         */
        fun loadBy(promotionType: String? = null, startDate: String? = null, endDate: String? = null)
    }
}
