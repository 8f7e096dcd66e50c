/*
 * Shows a paged list of award figures per supplier. initPresenter builds a
 * SupplierOrderAwardListPresenter over an HttpModel, getListAdapter supplies the row adapter, and
 * tapping a row's detail view opens SupplierOrderAwardDetailStaticAct for that supplier.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import android.os.Bundle
import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class SupplierOrderAwardListAct : BaseMvpListActivity<AwardContract.AwardPresenter, AwardContract.AwardView,
        PageResult<SupplierOrderAward>, SupplierOrderAward>() {
    override fun initOptions() {
        super.initOptions()
        // Assigned after super.initOptions(), so this value overrides whatever the base class
        // sets.
        decorationEnabled = true
    }

    override fun initPresenter() {
        presenter = SupplierOrderAwardListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): SupplierOrderAwardListAdp {
        return SupplierOrderAwardListAdp()
    }

    override fun onItemChildClick(data: SupplierOrderAward?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when(view.id) {
            R.id.tvDetail->{
                navigateToWithBundle(SupplierOrderAwardDetailStaticAct::class.java, Bundle().apply {
                    // Only the flat fields are sent, without the nested supplier fallback; a null
                    // row puts null under both keys.
                    putString("supplierId", data?.supplierId)
                    putString("supplierName", data?.supplierName)
                })
            }
        }
    }
}
