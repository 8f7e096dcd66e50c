/*
 * Pairs the shop-opening home view with a presenter that adds AccountDetailLoader's account-detail
 * loading to the base presenter contract.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader

class OpenShopMainContract {
    interface OpenShopMainPresenter: FragmentContract.Presenter<OpenShopMainView>, AccountDetailLoader {
    }

    interface OpenShopMainView: FragmentContract.View2 {
    }
}
