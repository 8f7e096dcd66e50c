/*
 * Presenter for the home fragment, built on BasePresenter with the given loader. Its load step is
 * empty, and loadShopHome is not defined here.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.main.homepage.HomeContract.HomePresenterApi
import com.mellaro.merchant.android.dealer.main.homepage.HomeContract.HomeView

class HomePresenter(loader: FragmentContract.Loader?): BasePresenter<HomeView>(loader), HomePresenterApi {

    override fun load() {
    }
}
