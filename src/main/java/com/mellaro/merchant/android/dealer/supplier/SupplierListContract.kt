/*
 * Declares the contract for the paged supplier list: a view and presenter on the shared list
 * contract, plus a filtered load by search text, sort column and industry.
 */
package com.mellaro.merchant.android.dealer.supplier

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.SupplierItem
import com.mellaro.merchant.android.model.PageResult

class SupplierListContract {

    interface SupplierListView : ListContract.ListView<PageResult<SupplierItem>>

    interface SupplierListPresenter :
        ListContract.ListPresenter<SupplierListView, PageResult<SupplierItem>> {

        /**
         * Every filter defaults to null, so callers can pass only the ones they need.
         */
        fun loadBy(searchValue: String? = null,orderByColumn: String? = null, industryId: String? = null)
    }
}
