package com.mellaro.merchant.android.dealer.supplier.open.audit

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierOpenAudit

/**
 * Lists supplier-opening applications with the item_shop_audit layout. Each row has pass and
 * reject buttons.
 */
class AuditSupplierListAdp : BaseRecyclerAdapter<SupplierOpenAudit>() {

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_audit
    }

    class Holder(itemView: View) : BaseViewHolder<SupplierOpenAudit>(itemView) {

        override fun initView(view: View) {
            // Both buttons share one clickListener, so the click handler has to tell them apart
            // by view id. They are bound once here, not in setData, so rebinding a row does not
            // add listeners again.
            itemView.findViewById<TextView>(R.id.tvPass).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.tvReject).setOnClickListener(clickListener)
        }

        override fun setData(data: SupplierOpenAudit, position: Int) {
            val tvEmployee = itemView.findViewById<TextView>(R.id.tvEmployee)
            tvEmployee.text = data.employeeName

            val tvShop = itemView.findViewById<TextView>(R.id.tvShop)
            // The shop name goes on the first line and the phone number on the second.
            tvShop.text = "${data.nickName}\n${data.phoneNumber}"

            itemView.findViewById<TextView>(R.id.tvTime).text =
                if (!data.createTime.contains(" ")) data.createTime
                else "${data.createTime.substring(0, data.createTime.indexOf(" "))}\n"
        }
    }
}
