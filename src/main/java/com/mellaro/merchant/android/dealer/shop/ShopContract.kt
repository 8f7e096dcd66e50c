/*
 * Binds the shop view to a presenter type that also carries the HomeDataSource members, so both
 * can be called through one reference.
 */
package com.mellaro.merchant.android.dealer.shop

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.statistics.HomeDataSource

class ShopContract {
    interface ShopView : FragmentContract.View2

    interface ShopPresenter : FragmentContract.Presenter<ShopView>, HomeDataSource
}
