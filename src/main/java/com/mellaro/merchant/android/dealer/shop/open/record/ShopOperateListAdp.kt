/*
 * Renders each OperateRecord as one row of item_shop_open_record, which is used for every view
 * type. Holder.setData fills the row's views on each bind. An operationType of 1 gives a plus
 * sign, the _4066f6 color and the label 购买名额. Any other value gives a minus sign, _ff3535 and
 * 开通账号.
 */
package com.mellaro.merchant.android.dealer.shop.open.record

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.OperateRecord

class ShopOperateListAdp : BaseRecyclerAdapter<OperateRecord>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_open_record
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<OperateRecord>(itemView) {

        /**
         * Nothing is cached here, since setData looks up each view again on every bind.
         */
        override fun initView(view: View) {

        }

        override fun setData(data: OperateRecord, position: Int) {
            itemView.findViewById<TextView>(R.id.tvReduce).text = "剩余名额：${data.currentQuota}"
            // For example, operationType 1 with quota 5 shows +5, and operationType 2 with quota 5
            // shows -5.
            itemView.findViewById<TextView>(R.id.tvOperateNum).text =
                "${if (data.operationType == 1) "+" else "-"}${data.quota}"
            itemView.findViewById<TextView>(R.id.tvOperateNum).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (data.operationType == 1) R.color._4066f6 else R.color._ff3535
                )
            )
            itemView.findViewById<TextView>(R.id.tvOperate).text =
                if (data.operationType == 1) "购买名额" else "开通账号"
            // createTime is shown exactly as received, with no formatting.
            itemView.findViewById<TextView>(R.id.tvTime).text = "操作时间：${data.createTime}"

        }
    }
}
