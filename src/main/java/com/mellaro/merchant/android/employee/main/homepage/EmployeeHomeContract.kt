/*
 * Sets the home page MVP contract: a plain presenter, and a view told either of loaded
 * EmployeeFinanceData or of a failure.
 */
package com.mellaro.merchant.android.employee.main.homepage

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData

class EmployeeHomeContract {
    interface EmployeeHomePresenter : FragmentContract.Presenter<EmployeeHomeView>
    interface EmployeeHomeView : FragmentContract.View2 {
        fun onLoadDataFail()
        fun onLoadDataSuc(data: EmployeeFinanceData)
    }
}
