/*
 * Declares the shop-binding contract. Its presenter combines the base presenter with
 * DealerAccountApi and SmsSender, and its view is a plain View2.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.DealerAccountApi
import com.mellaro.merchant.android.dealer.common.SmsSender

class ShopBindContracts {
    interface ShopBindContract: FragmentContract.Presenter<ShopOpenView>, DealerAccountApi, SmsSender

    interface ShopOpenView: FragmentContract.View2
}
