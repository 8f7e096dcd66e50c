/*
 * Builds the rows of the order-earnings list from EarningsItem records. The adapter inflates
 * item_earning_order for every row and wraps it in Holder, whose setData fills the texts and
 * avatar from one item.
 */
package com.mellaro.merchant.android.dealer.earning

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EarningsItem

class EarningListOrderAdp : BaseRecyclerAdapter<EarningsItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_earning_order
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<EarningsItem>(itemView) {

        override fun setData(data: EarningsItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvOrderDate).text = data.createTime
            itemView.findViewById<TextView>(R.id.tvOrderId).text = "订单号：" + data.orderNo
            // When merchantName is null, the name falls back to sourceName.
            itemView.findViewById<TextView>(R.id.tvName).text = data.merchantName ?: data.sourceName
            // Only the exact promotionType "DIRECT" gets the direct label; any other value, null
            // included, shows the indirect label.
            itemView.findViewById<TextView>(R.id.tvPromoType).text =
                if (data.promotionType == "DIRECT") "直推" else "间推"
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "订单收益：" + data.earnings
            // Views are looked up again on each bind, and the avatar is loaded from headImgUrl
            // through Fresco.
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
        }


        override fun initView(view: View) {

        }
    }

}
