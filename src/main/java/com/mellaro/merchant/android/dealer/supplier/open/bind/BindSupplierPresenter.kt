/*
 * Presenter for the supplier-binding host; it takes SMS sending from SmsSender and account
 * operations from BindSupplierOps, and adds no logic of its own.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class BindSupplierPresenter(loader: FragmentContract.Loader?) : BasePresenter<SupplierBindContract.BindHost>(
    loader
), SupplierBindContract.BindSupplierOps, SmsSender {

    /**
     * Left empty, so loading starts no request here.
     */
    override fun load() {
    }

}
