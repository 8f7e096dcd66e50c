/*
 * Contract for the indirect shop list. Its presenter pages PageResult data and can also reload
 * with search, sort, type and promotion filters.
 */
package com.mellaro.merchant.android.dealer.shop.indirect

import com.elmetec.live.common.fragment.ListContract.ListPresenter
import com.elmetec.live.common.fragment.ListContract.ListView
import com.mellaro.merchant.android.dealer.bean.ShopItemIndirect
import com.mellaro.merchant.android.model.PageResult

class ShopIndirectListContract {
    interface ShopIndirectListPresenterApi: ListPresenter<ShopIndirectListView,PageResult<ShopItemIndirect>>{
        /**
         * Overriding functions cannot redeclare default values, so these defaults apply to every
         * caller, and each argument left out reaches the presenter as null.
         */
        fun loadBy(searchValue: String? = null, orderByColumn: String? = null, type: String? = null, promoType: String? = null)
    }
    /**
     * Adds nothing to ListView; it only fixes the page type to PageResult of ShopItemIndirect.
     */
    interface ShopIndirectListView: ListView<PageResult<ShopItemIndirect>>{

    }
}
