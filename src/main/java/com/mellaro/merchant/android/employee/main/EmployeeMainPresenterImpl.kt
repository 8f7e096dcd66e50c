/*
 * Main-screen presenter that hands its loader to BasePresenter, leaves load empty and takes every
 * other behavior from inherited interfaces.
 */
package com.mellaro.merchant.android.employee.main

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

class EmployeeMainPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<EmployeeMainContract.EmployeeMainView>(loader),
    EmployeeMainContract.EmployeeMainPresenter {
    override fun load() {}
}
