/*
 * Contract types for a paged list of employee applications. Both the view and the presenter are
 * typed to PageResult<EmployeeAudit>, and the presenter also takes on AccountDetailLoader.
 * EmployeeAuditListPresenter implements this presenter.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.model.PageResult

class EmployeeApplyContract {

    interface View: ListContract.ListView<PageResult<EmployeeAudit>>

    interface Model: FragmentContract.Loader

    interface Presenter: ListContract.ListPresenter<View, PageResult<EmployeeAudit>>, AccountDetailLoader
}
