/*
 * Binds each EmployeeFinanceItem to one row, showing the nickname, the date part of createTime, a
 * source label and the employee's earnings. Holder looks up its views in setData on every bind, so
 * initView does nothing.
 */
package com.mellaro.merchant.android.employee.finance

import android.view.View
import android.widget.TextView
import com.im.mellaro.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceItem

class EmployeeFinanceAdp : BaseRecyclerAdapter<EmployeeFinanceItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_employee_finance
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<EmployeeFinanceItem>(itemView) {

        override fun initView(view: View) = Unit

        override fun setData(data: EmployeeFinanceItem, position: Int) {
            // View ids come from the dealer module's R, while the layout id comes from
            // com.im.mellaro.R.
            itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvShopName).text = data.nickName
            // When createTime contains a space, only the text before the first space is kept and a
            // newline is added, so "d 12:00" shows as "d" followed by a line break. Text with no
            // space is shown unchanged.
            itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvTime).text = if(!data.createTime.contains(" ")) data.createTime else data.createTime.substring(0,data.createTime.indexOf(" ")) + "\n"
            // Only OPEN_ACCOUNT gets the account label. Every other value, including REGISTER or
            // null, gets the poster label.
            itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvInWay).text =
                if (data.inWay == "OPEN_ACCOUNT") {
                    "开通账号"
                } else {
                    "海报分享"
                }
            itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvEarning).text =
                "分成金额：" + data.employeeEarnings
        }
    }
}
