/*
 * Pairs the bind-supplier view with a presenter that can also load account details through
 * AccountDetailLoader.
 */
package com.mellaro.merchant.android.dealer.supplier.open

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader

class BindSupplierContract {
	interface BindSupplierView : FragmentContract.View2
	interface BindSupplierPresenter: FragmentContract.Presenter<BindSupplierView>, AccountDetailLoader
}
