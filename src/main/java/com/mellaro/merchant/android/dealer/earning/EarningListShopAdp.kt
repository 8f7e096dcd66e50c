/*
 * Builds the rows of the shop settlement-earnings list from EarningsItem records, using the
 * item_earning_shop layout. Holder.setData maps one item onto the row's texts and avatar.
 */
package com.mellaro.merchant.android.dealer.earning

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EarningsItem

class EarningListShopAdp : BaseRecyclerAdapter<EarningsItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_earning_shop
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<EarningsItem>(itemView) {

        override fun setData(data: EarningsItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvSettleDate).text = data.createTime
            // For direct promotion the promoter shows as the direct label. Otherwise it shows
            // earningsSourceName, and a null there is printed as "null" by the string template.
            itemView.findViewById<TextView>(R.id.tvPromoName).text =
                "推广人：${if (data.promotionType == "DIRECT") "直推" else data.earningsSourceName}"
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // The rule is the same as in the order list: only "DIRECT" is direct, and everything
            // else, null included, is indirect.
            itemView.findViewById<TextView>(R.id.tvPromoType).text =
                if (data.promotionType == "DIRECT") "直推" else "间推"
            // The amount is appended after a fixed prefix, so a non-string earnings value prints
            // through its toString.
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "入驻分成：" + data.earnings
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
        }

        override fun initView(view: View) {

        }
    }

}
