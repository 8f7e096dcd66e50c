/*
 * Declares the view and presenter interfaces for a paged list of ShopOrderAwardDetail rows, each
 * page arriving as a PageResult; the presenter also has a statistics call that passes one
 * ShopOrderAward to a callback.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.dealer.bean.ShopOrderAwardDetail
import com.mellaro.merchant.android.model.PageResult

class ShopOrderAwardDetailListContract {
    interface ShopOrderAwardDetailViewContract :
        ListContract.ListView<PageResult<ShopOrderAwardDetail>>

    interface Presenter :
        ListContract.ListPresenter<ShopOrderAwardDetailViewContract, PageResult<ShopOrderAwardDetail>> {
        //获取订单返利统计
        fun loadStatistic(call: (ShopOrderAward) -> Unit)
    }
}
