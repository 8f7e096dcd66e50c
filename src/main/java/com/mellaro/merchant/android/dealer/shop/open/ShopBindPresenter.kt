/*
 * Connects a ShopBindContracts.ShopOpenView to a loader through BasePresenter and fills the
 * ShopBindContract presenter role.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

class ShopBindPresenter(loader: FragmentContract.Loader?) : BasePresenter<ShopBindContracts.ShopOpenView>(loader),
    ShopBindContracts.ShopBindContract {
    override fun load() {
    }
}
