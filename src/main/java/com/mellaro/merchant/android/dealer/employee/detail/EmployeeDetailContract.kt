/*
 * Declares the view and presenter interfaces for the employee detail screen. Both extend the list
 * contract over a page of EmployeePromo; the view also shows an EmployeeDetail summary.
 */
package com.mellaro.merchant.android.dealer.employee.detail

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.EmployeeDetail
import com.mellaro.merchant.android.dealer.bean.EmployeePromo
import com.mellaro.merchant.android.model.PageResult

class EmployeeDetailContract {
    interface EmployeeDetailView : ListContract.ListView<PageResult<EmployeePromo>> {


        fun showEmployeeDetail(employeeDetail: EmployeeDetail)

    }

    interface EmployeeDetailPresenter : ListContract.ListPresenter<EmployeeDetailView, PageResult<EmployeePromo>> {


        /**
         * Both dates default to null, so loadBy() with no arguments clears any date range before
         * reloading.
         */
        fun loadBy(startDate: String? = null, endDate: String? = null)

    }
}
