/*
 * Presenter for both shop-opening activities. load does nothing, and the AccountDetailLoader and
 * SmsSender members it inherits need no override here.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class OpenShopMainPresenterImpl(loader: FragmentContract.Loader?) : BasePresenter<OpenShopMainContract.OpenShopMainView>(loader), OpenShopMainContract.OpenShopMainPresenter,
    SmsSender {
    override fun load() {
    }
}
