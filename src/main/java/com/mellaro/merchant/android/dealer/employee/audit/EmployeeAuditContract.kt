/*
 * Contract for reviewing employee applications. It pairs a paged EmployeeAudit list view with a
 * presenter that can also approve an application with two commission rates, or reject it.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.model.PageResult

class EmployeeAuditContract {

    interface View: ListContract.ListView<PageResult<EmployeeAudit>>

    interface Presenter: ListContract.ListPresenter<View, PageResult<EmployeeAudit>>, AccountDetailLoader {

        /**
         * 通过申请
         */
        fun passApply(id: String, commissionRate: String, openAccountCommissionRate: String, callback: () -> Unit)

        /**
         * 拒绝申请
         */
        fun rejectApply(id: String, callback: () -> Unit)
    }
}
