/*
 * Pages one merchant's awarded orders and flattens each order into several adapter rows. Each
 * incoming page of ShopOrderAwardDetail becomes MutItem rows, which replace the list on refresh
 * and are appended otherwise.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.MutItem
import com.mellaro.merchant.android.dealer.bean.ShopOrderAwardDetail
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

/**
 * One merchant's awarded orders ("merchantId", "nickName"): each order as a header, its goods and a footer row.
 */
open class ShopOrderAwardDetailListAct :
    BaseMvpListActivity<ShopOrderAwardDetailPresenter, ShopOrderAwardDetailListContract.ShopOrderAwardDetailViewContract, PageResult<ShopOrderAwardDetail>, MutItem>(),
    ShopOrderAwardDetailListContract.ShopOrderAwardDetailViewContract {
    var startDate: String? = null
    var endDate: String? = null
    private var merchantId: String? = null

    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        merchantId = extras?.getString("merchantId")
        title = extras?.getString("nickName")
    }

    override fun initPresenter() {
        // startDate and endDate are passed by value when the presenter is created, so setting them
        // afterwards does not reach this presenter.
        presenter = ShopOrderAwardDetailPresenter(HttpModel(this), merchantId, null, startDate, endDate)
    }

    override fun getListAdapter() = ShopOrderAwardDetailListAdp()

    override fun showData(data: PageResult<ShopOrderAwardDetail>, isRefresh: Boolean) {
        // An order with 2 goods yields 4 rows: the order, its 2 items, and a copy marked type 2.
        // An order without orderInfo yields just the order and its copy.
        val rows = data.listData.orEmpty().flatMap<ShopOrderAwardDetail, MutItem> {
            listOf(it) + it.orderInfo?.orderItems.orEmpty() + it.copy().apply { type = 2 }
        }
        if (isRefresh) adapter.setData(rows) else adapter.addData(rows)
    }
}
