/*
 * Groups the home screen's MVP contract: a view interface, and a presenter interface that also
 * takes on HomeDataSource's methods.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.statistics.HomeDataSource

class HomeContract {

    interface HomeView : FragmentContract.View2

    interface HomePresenterApi : FragmentContract.Presenter<HomeView>, HomeDataSource
}
