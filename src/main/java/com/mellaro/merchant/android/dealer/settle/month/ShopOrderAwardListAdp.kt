/*
 * Binds ShopOrderAward records to item_order_award rows through BaseRecyclerAdapter. Each Holder
 * attaches the adapter's clickListener to the detail button in initView. setData then writes the
 * merchant logo and name, followed by four amounts as labelled strings in yuan.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward

class ShopOrderAwardListAdp :
    BaseRecyclerAdapter<ShopOrderAward>() {

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_order_award
    }

    inner class Holder(itemView: View) : BaseViewHolder<ShopOrderAward>(itemView) {

        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvDetail)
                .setOnClickListener(clickListener)
        }

        override fun setData(data: ShopOrderAward, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.merchant?.logoPic)
            // A missing merchant shows an empty name, while the logo receives null.
            itemView.findViewById<TextView>(R.id.tvName).text = data.merchant?.nickName ?: ""
            // Each amount is inserted through string templates, so a value of 12.5 appears as 12.5
            // followed by the yuan sign. The four labels are, in order, the total, pending,
            // received and refund award amounts.
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoney).text =
                "总平台奖励金额：${data.totalOrderAward}元"
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoneyWait).text =
                "待收入平台奖励金额：${data.orderAwardIsEndFalse}元"
            itemView.findViewById<TextView>(R.id.tvPlatformAwardMoneyHas).text =
                "已到账平台奖励金额：${data.orderAwardIsEndTrue}元"
            itemView.findViewById<TextView>(R.id.tvRefundMoney).text =
                "退款金额：${data.refundOrderAward}元"
        }
    }
}
