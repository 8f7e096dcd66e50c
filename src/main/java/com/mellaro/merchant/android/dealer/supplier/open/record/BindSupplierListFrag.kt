/*
 * Shows the paged list of bound suppliers inside BindSupplierListAct: the base list fragment loads
 * pages through SupplierBindPresenter, built on an HttpModel over the fragment's context, and
 * shows each SupplierBindItem through BindSupplierListAdp.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierBindItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class BindSupplierListFrag :
    BaseMvpListFragment<SupplierBindContract.SupplierBindPresenterContract, SupplierBindContract.SupplierBindListView, PageResult<SupplierBindItem>, SupplierBindItem>(),
    SupplierBindContract.SupplierBindListView {


    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_supplier_list
    }

    override fun initPresenter() {
        presenter = SupplierBindPresenter(HttpModel(context))
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions so the base defaults cannot overwrite it.
        loadOnResume = true
    }

    override fun getListAdapter() = BindSupplierListAdp()

}
