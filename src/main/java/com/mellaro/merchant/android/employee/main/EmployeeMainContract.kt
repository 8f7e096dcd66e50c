/*
 * Groups the main screen's MVP types: the presenter adds version checking and employee account
 * loading to the base presenter, and the view is View2 unchanged.
 */
package com.mellaro.merchant.android.employee.main

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker
import com.mellaro.merchant.android.employee.account.EmployeeAccountLoader

class EmployeeMainContract {
    interface EmployeeMainPresenter : FragmentContract.Presenter<EmployeeMainView>, VersionChecker,
        EmployeeAccountLoader
    interface EmployeeMainView : FragmentContract.View2

}
