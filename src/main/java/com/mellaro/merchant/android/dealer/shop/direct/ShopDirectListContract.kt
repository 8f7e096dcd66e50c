/*
 * Declares the view and presenter interfaces for the paged shop list, adding a four-filter loadBy
 * to the generic list presenter.
 */
package com.mellaro.merchant.android.dealer.shop.direct

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

class ShopDirectListContract {

    interface ShopDirectListView : ListContract.ListView<PageResult<ShopItem>>

    interface ShopDirectListPresenter :
        ListContract.ListPresenter<ShopDirectListView, PageResult<ShopItem>> {
        /**
         * All filters default to null, so callers pass only the ones they set.
         */
        fun loadBy(
            searchValue: String? = null,
            orderByColumn: String? = null,
            industryId: String? = null,
            inWay: String? = null
        )
    }
}
