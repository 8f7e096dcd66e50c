/*
 * Binds pending employee applications to item_employee_audit rows; each Holder shows the
 * applicant's name, phone number and creation time. The pass and reject buttons get the same
 * inherited clickListener, so a receiver tells them apart by view id, as AuditEmployeeListFrag
 * does.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit

class AuditEmployeeListAdp : BaseRecyclerAdapter<EmployeeAudit>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_employee_audit
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<EmployeeAudit>(itemView) {
        override fun setData(data: EmployeeAudit, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
            // Every space becomes a line break, so a value such as "day time" shows "day" above
            // "time".
            itemView.findViewById<TextView>(R.id.tvTime).text = data.createTime.replace(" ", "\n")
        }

        /**
         * The listeners are attached here, not in setData, and do not depend on which item is
         * bound.
         */
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvPass).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.tvReject).setOnClickListener(clickListener)
        }

    }
}
