/*
 * Lists employee applications that have already been audited, for one status taken from the
 * fragment arguments, while the base list fragment handles paging and adapter binding.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class AuditedEmployeeListFrag : BaseMvpListFragment<EmployeeApplyContract.Presenter, EmployeeApplyContract.View,
        PageResult<EmployeeAudit>, EmployeeAudit>(), EmployeeApplyContract.View {

    override fun getListAdapter() = AuditedEmployeeListAdp()

    override fun initPresenter() {
        // A missing argument falls back to status 2, the same value the approved tab sets
        // explicitly.
        presenter = EmployeeAuditListPresenter(HttpModel(context), arguments?.getInt("status") ?: 2)
    }
}
