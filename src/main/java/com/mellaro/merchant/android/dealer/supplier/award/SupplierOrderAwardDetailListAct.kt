/*
 * Pages award details for one supplier. The supplier id and the screen title come from the launch
 * bundle, and rows are rendered with SupplierOrderAwardDetailListAdp.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.bean.OrderAwardDetail
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

open class SupplierOrderAwardDetailListAct : BaseMvpListActivity<OrderAwardContract.OrderAwardPresenter, OrderAwardContract.OrderAwardView,
        PageResult<OrderAwardDetail>, OrderAwardDetail>(), OrderAwardContract.OrderAwardView {
    var startDate: String? = null
    var endDate: String? = null
    private var supplierId: String? = null

    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        supplierId = args?.getString("supplierId")
        title = args?.getString("supplierName")
    }

    override fun initPresenter() {
        // startDate and endDate are copied into the presenter here, so later changes to these
        // fields have to go to the presenter's own vars; isEnd stays null.
        presenter = SupplierOrderAwardDetailPresenter(HttpModel(this), supplierId, startDate = startDate, endDate = endDate)
    }

    override fun getListAdapter() = SupplierOrderAwardDetailListAdp()
}
