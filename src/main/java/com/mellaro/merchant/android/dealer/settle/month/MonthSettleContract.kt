/*
 * Defines the presenter and view types that the month settlement screens are written against, with
 * no members beyond the inherited ones.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.statistics.HomeDataSource

/**
 * Holds the presenter and view contracts together; the presenter also acts as a HomeDataSource.
 */
class MonthSettleContract {

    interface MonthSettlePresenter : FragmentContract.Presenter<MonthSettleView>, HomeDataSource

    interface MonthSettleView : FragmentContract.View2
}
