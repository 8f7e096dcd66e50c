/*
 * Ties the visit list view, its paged presenter and its loader model to one result type,
 * PageResult of ShopVisit, so the base list classes agree on the data.
 */
package com.mellaro.merchant.android.dealer.shop.visit

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.ShopVisit
import com.mellaro.merchant.android.model.PageResult

class ShopVisitContract {
    interface ShopVisitView : ListContract.ListView<PageResult<ShopVisit>>

    interface ShopVisitPresenter : ListContract.ListPresenter<ShopVisitView, PageResult<ShopVisit>>

    interface ShopVisitModel : FragmentContract.Loader
}
