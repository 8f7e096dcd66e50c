/*
 * Binds each SettleData to one monthly settlement row. The holder looks its views up again on
 * every bind and writes the month label, settled amount, status and counts as text. The More label
 * reports its taps through the base holder's shared click listener.
 */
package com.mellaro.merchant.android.dealer.settle.year

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SettleStaticManagerAdp : BaseRecyclerAdapter<SettleData>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_settle_statics
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) :
        BaseViewHolder<SettleData>(itemView) {

        override fun initView(view: View) {
            // The listener is set once, when the view is set up rather than on each bind, so a
            // recycled row keeps a single listener.
            itemView.findViewById<TextView>(R.id.tvMore).setOnClickListener(clickListener)
        }

        override fun setData(data: SettleData, position: Int) {
            // Month 3 becomes "3月份账单"; earnings get a 元 suffix in the same way.
            itemView.findViewById<TextView>(R.id.label).text = data.month.toString() + "月份账单"
            itemView.findViewById<TextView>(R.id.tvEarnings).text =
                data.earnings.toString() + "元"//本期结算额度

            // isSettle picks between the settled label and the pending label.
            itemView.findViewById<SuperButton>(R.id.tvIsSettle).text =
                if (data.isSettle) "已结算" else "待结算"//结算状态

            itemView.findViewById<TextView>(R.id.tvOrderEarnings).text =
                data.retailOrderEarnings.toString()//零售下单收益额度

            itemView.findViewById<TextView>(R.id.tvMerchantCount).text =
                data.merchantCount.toString()//零售商新增数

            itemView.findViewById<TextView>(R.id.tvDistributionOrderEarnings).text =
                data.distributionOrderEarnings.toString()//分销订单收益额度

            itemView.findViewById<TextView>(R.id.tvSupplierCount).text =
                data.supplierCount.toString()//供应商新增数
        }
    }
}
