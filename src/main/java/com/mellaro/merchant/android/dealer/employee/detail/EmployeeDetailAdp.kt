/*
 * Binds each EmployeePromo row into the item_employee_promo layout. The adapter supplies the
 * layout id and wraps each inflated view in Holder, whose setData fills the name, avatar and
 * earnings views.
 */
package com.mellaro.merchant.android.dealer.employee.detail

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeePromo

class EmployeeDetailAdp : BaseRecyclerAdapter<EmployeePromo>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_employee_promo
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<EmployeePromo>(itemView) {
        override fun initView(view: View) {
        }

        /**
         * initView caches nothing, so each view is looked up by id on every bind. The earnings
         * text is a fixed prefix followed by employeeEarnings in its Kotlin string form.
         */
        override fun setData(data: EmployeePromo, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "分成金额：${data.employeeEarnings}"
        }

    }
}
