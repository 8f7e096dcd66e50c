/*
 * Pairs the supplier home view with a presenter that is also a HomeDataSource, so one object
 * serves both roles.
 */
package com.mellaro.merchant.android.dealer.supplier

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.statistics.HomeDataSource

class SupplierMainContract {

    interface SupplierMainView : FragmentContract.View2

    interface SupplierMainPresenter : FragmentContract.Presenter<SupplierMainView>,
        HomeDataSource
}
