/*
 * Binds SupplierOrderAward rows to the item_order_award layout. Each Holder hooks the detail view
 * to the shared click listener in initView, and fills the logo, name and four award amounts in
 * setData.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward

class SupplierOrderAwardListAdp : BaseRecyclerAdapter<SupplierOrderAward>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_order_award
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View): BaseViewHolder<SupplierOrderAward>(itemView) {
        override fun initView(view: View) {
            // Only tvDetail gets clickListener; the list screens pick it out by matching
            // R.id.tvDetail in onItemChildClick.
            itemView.findViewById<TextView>(R.id.tvDetail).setOnClickListener(clickListener)
        }

        /**
         * Suppressed because the texts below join fixed labels and amounts in string templates
         * instead of using string resources.
         */
        @SuppressLint("SetTextI18n")
        override fun setData(data: SupplierOrderAward, position: Int) {
            // Fall back to the nested supplier when the flat fields are missing
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.supplierLogo?: data.supplier?.supplierLogo)
            itemView.findViewById<TextView>(R.id.tvName).text = data.supplierName?: data.supplier?.supplierName
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoney).text = "总平台奖励金额：${data.totalOrderAward}元"
            // The pending and received amounts are shown beside the total, with no check that they
            // add up to it.
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoneyWait).text = "待收入平台奖励金额：${data.orderAwardIsEndFalse}元"
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoneyHas).text = "已到账平台奖励金额：${data.orderAwardIsEndTrue}元"
            itemView.findViewById<TextView>(R.id.tvRefundMoney).text = "退款金额：${data.refundOrderAward}元"
        }
    }
}
