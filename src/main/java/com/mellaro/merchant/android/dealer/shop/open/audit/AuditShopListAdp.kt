/*
 * Renders shop-opening audit entries in a recycler list, using the item_shop_audit layout for
 * every row. Holder wires the pass and reject buttons once in initView, then fills the employee,
 * shop and time text on each setData bind.
 */
package com.mellaro.merchant.android.dealer.shop.open.audit

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopOpenAudit

class AuditShopListAdp : BaseRecyclerAdapter<ShopOpenAudit>() {
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_audit
    }

    class Holder(itemView: View) : BaseViewHolder<ShopOpenAudit>(itemView) {
        override fun initView(view: View) {
            // Both buttons send their clicks to the same clickListener inherited from
            // BaseViewHolder, so pass and reject reach one handler.
            itemView.findViewById<TextView>(R.id.tvPass).setOnClickListener(clickListener)
            itemView.findViewById<TextView>(R.id.tvReject).setOnClickListener(clickListener)
        }

        override fun setData(data: ShopOpenAudit, position: Int) {
            val tvEmployee = itemView.findViewById<TextView>(R.id.tvEmployee)
            // A null employeeName shows a fixed placeholder text instead of an empty field.
            tvEmployee.text = data.employeeName ?: "无提交人昵称"

            val tvShop: TextView = itemView.findViewById(R.id.tvShop)
            tvShop.text = "${data.nickName}\n${data.phoneNumber}"

            val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
            // Every space becomes a line break, so a date and time split by one space appear on
            // two lines.
            tvTime.text = data.createTime.replace(" ", "\n")
        }


    }
}
