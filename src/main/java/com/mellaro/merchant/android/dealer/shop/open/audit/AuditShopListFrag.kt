/*
 * Lists shop opening applications and lets each row be passed or rejected in place.
 */
package com.mellaro.merchant.android.dealer.shop.open.audit

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopOpenAudit
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class AuditShopListFrag :
    BaseMvpListFragment<ShopAuditContract.AuditPresenter, ShopAuditContract.AuditView, PageResult<ShopOpenAudit>, ShopOpenAudit>(),
    ShopAuditContract.AuditView {

    override fun initPresenter() {
        presenter = ShopAuditPresenter(HttpModel(context))
    }

    override fun getListAdapter() = AuditShopListAdp()

    /**
     * Both actions send the row's id and reload the whole list on success, so the list is rebuilt
     * from the server after each decision. Clicks on any other child view do nothing.
     */
    override fun onItemChildClick(data: ShopOpenAudit, view: View, position: Int, viewType: Int) {
        when (view.id) {
            R.id.tvPass -> presenter?.passApply(data.id) { reload() }
            R.id.tvReject -> presenter?.rejectApply(data.id) { reload() }
        }
    }
}
