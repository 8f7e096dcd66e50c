package com.mellaro.merchant.android.dealer.supplier.award

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.OrderAwardDetail
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.model.PageResult

/**
 * Groups the view and presenter for the paged OrderAwardDetail list.
 */
class OrderAwardContract {
    interface OrderAwardView : ListContract.ListView<PageResult<OrderAwardDetail>>
    interface OrderAwardPresenter : ListContract.ListPresenter<OrderAwardView, PageResult<OrderAwardDetail>> {
        /**
         * Loads the award totals for the current filters and passes them to callback.
         */
        fun loadStatistic(callback:(SupplierOrderAward)-> Unit)
    }
}
