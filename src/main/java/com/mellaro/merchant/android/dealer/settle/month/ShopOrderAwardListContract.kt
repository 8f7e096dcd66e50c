/*
 * Declares the view and presenter interfaces for the monthly ShopOrderAward list, typing both to
 * PageResult<ShopOrderAward> so the list base classes agree on the page data.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.model.PageResult

class ShopOrderAwardListContract {
    interface ShopOrderAwardListViewContract :
        ListContract.ListView<PageResult<ShopOrderAward>>

    interface ShopOrderAwardListPresenterContract :
        ListContract.ListPresenter<ShopOrderAwardListViewContract, PageResult<ShopOrderAward>>
}
