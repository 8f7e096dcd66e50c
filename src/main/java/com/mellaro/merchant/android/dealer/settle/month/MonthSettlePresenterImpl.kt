/*
 * Binds the month-settle view to a loader through BasePresenter and keeps the year and month given
 * at construction as private mutable state.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

class MonthSettlePresenterImpl(
    model: FragmentContract.Loader,
    private var year: Int,
    private var month: Int
) :
    BasePresenter<MonthSettleContract.MonthSettleView>(model), MonthSettleContract.MonthSettlePresenter {

    override fun load() {}
}
