/*
 * Shows one EmployeeAudit per row of a RecyclerView. The adapter supplies item_employee_audited as
 * the row layout and Holder as the view holder. Holder's setData fills in the phone number,
 * nickname, a status label and the creation time.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit

class AuditedEmployeeListAdp: BaseRecyclerAdapter<EmployeeAudit>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_employee_audited
    }

    override fun createViewHolder(view: View, viewType: Int): Holder {
        return Holder(view)
    }

    class Holder(v: View): BaseViewHolder<EmployeeAudit>(v) {
        override fun initView(view: View) {

        }

        override fun setData(data: EmployeeAudit, position: Int) {
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // Status 2 shows 已通过 (approved) and 3 shows 已拒绝 (rejected). Every other value,
            // including 1, falls through to 申请中 (applying).
            itemView.findViewById<TextView>(R.id.tvStatus).text = if (data.status == 2) {
                "已通过"
            } else if (data.status == 3) {
                "已拒绝"
            } else {
                "申请中"
            }
            // Every space becomes a line break, so a date and a time joined by one space print on
            // two lines.
            itemView.findViewById<TextView>(R.id.tvTime).text = data.createTime.replace(" ", "\n")
        }
    }
}
