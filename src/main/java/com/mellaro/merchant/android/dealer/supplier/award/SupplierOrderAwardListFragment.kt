package com.mellaro.merchant.android.dealer.supplier.award

import android.os.Bundle
import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.dealer.settle.month.MonthSettleAct
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class SupplierOrderAwardListFragment : BaseMvpListFragment<AwardContract.AwardPresenter, AwardContract.AwardView, PageResult<SupplierOrderAward>, SupplierOrderAward>() {
    override fun initPresenter() {
        presenter = SupplierOrderAwardListPresenter(HttpModel(context))
    }

    /**
     * The year and month are pushed into the presenter before super.reload() so the request
     * uses them. Outside MonthSettleAct the presenter keeps whatever period it already holds.
     */
    override fun reload() {
        // Query with the period selected in the hosting settlement screen
        if (activity is MonthSettleAct) {
            // The cast relies on initPresenter always assigning a SupplierOrderAwardListPresenter.
            val awardPresenter = presenter as SupplierOrderAwardListPresenter
            awardPresenter.year = (activity as MonthSettleAct).year
            awardPresenter.month = (activity as MonthSettleAct).month
        }
        super.reload()
    }

    override fun getListAdapter(): SupplierOrderAwardListAdp {
        return SupplierOrderAwardListAdp()
    }

    override fun onItemChildClick(data: SupplierOrderAward?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when(view.id) {
            R.id.tvDetail->{
                // Opens the detail list screen. The name falls back to the nested supplier, the
                // same way the row displays it.
                navigateToWithBundle(SupplierOrderAwardDetailListAct::class.java, Bundle().apply {
                    putString("supplierId", data?.supplierId)
                    putString("supplierName", data?.supplierName ?: data?.supplier?.supplierName)
                })
            }
            else ->{}
        }
    }

    /**
     * Set after super.initOptions() so these values are the ones left in place.
     */
    override fun initOptions() {
        super.initOptions()
        showDivider = true
        // MonthSettleAct reloads this tab for a picked month by calling onResume.
        loadOnResume = true
    }
}
