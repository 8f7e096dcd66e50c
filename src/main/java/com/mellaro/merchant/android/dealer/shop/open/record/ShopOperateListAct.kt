/*
 * Hosts the operation-record list screen by connecting the shared MVP list activity to
 * ShopOperatePresenterImpl and ShopOperateListAdp. Pages arrive as PageResult<OperateRecord>
 * through ShopOperateView, and OperateRecord is the row type handed to the adapter.
 */
package com.mellaro.merchant.android.dealer.shop.open.record

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateContract.ShopOperatePresenter
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateContract.ShopOperateView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class ShopOperateListAct :
    BaseMvpListActivity<ShopOperatePresenter, ShopOperateView, PageResult<OperateRecord>, OperateRecord>(),
    ShopOperateView {

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so this value stands, making the list reload whenever the
        // screen resumes.
        loadOnResume = true
    }

    override fun initPresenter() {
        // An HttpModel built on this activity is the loader model the presenter uses for its
        // requests.
        presenter = ShopOperatePresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): ShopOperateListAdp {
        return ShopOperateListAdp()
    }
}
