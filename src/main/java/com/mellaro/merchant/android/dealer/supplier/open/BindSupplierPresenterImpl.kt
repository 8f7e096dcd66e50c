/*
 * Presenter for the bind-supplier screen. Account-detail loading and SMS sending come from the
 * interfaces it implements, so load has nothing to do.
 */
package com.mellaro.merchant.android.dealer.supplier.open

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class BindSupplierPresenterImpl(model: FragmentContract.Loader?) : BasePresenter<BindSupplierContract.BindSupplierView>(model), BindSupplierContract.BindSupplierPresenter, SmsSender {

	override fun load() {

	}
}
