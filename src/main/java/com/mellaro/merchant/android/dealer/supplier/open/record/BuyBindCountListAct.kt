/*
 * Shows the paged list of OperateRecord entries as an activity: the base list activity loads pages
 * through OperateRecordPresenter, built on an HttpModel over this activity, and shows them with
 * BuyBindCountListAdp.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class BuyBindCountListAct : BaseMvpListActivity<OperateRecordContract.OperateRecordPresenterContract, OperateRecordContract.OperateRecordListView, PageResult<OperateRecord>, OperateRecord>(), OperateRecordContract.OperateRecordListView {
    override fun initPresenter() {
        presenter = OperateRecordPresenter(HttpModel(this))
    }

    override fun getListAdapter() = BuyBindCountListAdp()

    override fun initOptions() {
        super.initOptions()
        // Assigned after super.initOptions, so any default the base sets is replaced rather than
        // restored.
        loadOnResume = true
    }
}
