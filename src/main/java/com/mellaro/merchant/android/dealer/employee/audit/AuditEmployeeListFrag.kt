/*
 * Loads pending employee applications page by page through EmployeeAuditPresenter and lets the
 * user approve or reject each one. Approving opens DialogEditPopView to collect commissionRate and
 * openAccountCommissionRate and then calls passApply; on success only that row is removed locally.
 * Rejecting asks for confirmation with DialogInputConfirm, calls rejectApply, and then reloads the
 * whole list.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import android.view.View

import com.im.mellaro.R
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.common.DialogInputConfirm
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.dealer.employee.list.DialogEditPopView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import com.lxj.xpopup.XPopup

class AuditEmployeeListFrag : BaseMvpListFragment<
        EmployeeAuditContract.Presenter,
        EmployeeAuditContract.View,
        PageResult<EmployeeAudit>,
        EmployeeAudit
        >(), EmployeeAuditContract.View {

    override fun getListAdapter() = AuditEmployeeListAdp()


    override fun initPresenter() {
        // HttpModel is built from the fragment's current context, so the presenter is created with
        // whatever context is available when initPresenter runs.
        presenter = EmployeeAuditPresenter(HttpModel(context))
    }

    override fun onItemChildClick(data: EmployeeAudit, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.tvPass -> {
                // context!! throws if the fragment is detached when the button is tapped.
                XPopup.Builder(context)
                    .asCustom(
                        DialogEditPopView(
                            context!!,
                            null,
                            null
                        ) { commissionRate, openAccountCommissionRate ->
                            presenter?.passApply(
                                id = data.id,
                                commissionRate = commissionRate,
                                openAccountCommissionRate = openAccountCommissionRate
                            ) {
                                // position is captured when the button is tapped, so this removes
                                // that index and assumes the list has not shifted before the
                                // request succeeds.
                                adapter.removeItem(position)
                            }
                        }
                    ).show()
            }

            R.id.tvReject -> {
                // The text typed into the dialog is not used; confirming only triggers
                // rejectApply.
                DialogInputConfirm.show(
                    context!!,
                    message = "确认要拒绝[${data.nickName}]成为您的推荐官吗吗",
                    onConfirm = { text ->
                        presenter?.rejectApply(id = data.id) {
                            // Rejection refreshes the whole list, unlike approval, which removes a
                            // single row.
                            reload()
                        }
                    }
                )
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Turns on load more for this list, which is paged through PageResult.
        loadMoreEnabled = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
