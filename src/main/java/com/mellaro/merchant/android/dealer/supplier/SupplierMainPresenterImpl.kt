/*
 * Presenter for the supplier home tab. Its load does nothing; loadSupplierHome comes from its base
 * class or interfaces.
 */
package com.mellaro.merchant.android.dealer.supplier

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class SupplierMainPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<SupplierMainContract.SupplierMainView>(loader),
    SupplierMainContract.SupplierMainPresenter,
    SmsSender {

    override fun load() {}
}
