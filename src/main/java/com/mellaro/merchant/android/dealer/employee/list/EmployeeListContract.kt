/*
 * Declares the view and presenter for the paged employee list, both typed to
 * PageResult<EmployeeItem>, and adds the presenter's edit, status and filter calls.
 */
package com.mellaro.merchant.android.dealer.employee.list

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.EmployeeItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeListContract {

    interface EmployeeListView : ListContract.ListView<PageResult<EmployeeItem>> {

    }

    interface EmployeeListPresenter : ListContract.ListPresenter<EmployeeListView, PageResult<EmployeeItem>> {

        /**
         * Both rates are passed as strings, and the callback is meant to run only once the change
         * succeeds.
         */
        fun modifyCommissionRate(
            commissionRate: String, commissionOpenRate: String,
            employeeId: String,
            callback: () -> Unit
        )

        fun setEmployeeActive(status: Int, employeeId: String, callback: () -> Unit)

        /**
         * Every filter defaults to null, so calling loadBy() with no arguments loads the list with
         * no filters.
         */
        fun loadBy(
            searchValue: String? = null,
            merchantCount: String? = null,
            commissionRate: String? = null
        )
    }

}
