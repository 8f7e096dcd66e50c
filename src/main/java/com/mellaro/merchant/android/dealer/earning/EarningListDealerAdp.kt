/*
 * Binds each dealer earnings row to item_earning_dealer. initView stores nothing, so setData looks
 * up every view again on each bind. The promotion type decides two of the texts, and the avatar is
 * loaded from headImgUrl.
 */
package com.mellaro.merchant.android.dealer.earning

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EarningsItem

class EarningListDealerAdp : BaseRecyclerAdapter<EarningsItem>() {

    override fun createViewHolder(view: View, viewType: Int): Holder = Holder(view)

    override fun getLayoutId(viewType: Int) = R.layout.item_earning_dealer

    class Holder(itemView: View) : BaseViewHolder<EarningsItem>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: EarningsItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvSettleDate).text = data.createTime
            // Any promotionType other than "DIRECT", including null, counts as indirect. The name
            // line then shows earningsSourceName instead of the direct label.
            itemView.findViewById<TextView>(R.id.tvPromoName).text = "${if (data.promotionType != "DIRECT") data.earningsSourceName else "直推"}"
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // Uses the same test as the name line, so the tag and the name line always agree on
            // direct or indirect.
            itemView.findViewById<TextView>(R.id.tvPromoType).text = if (data.promotionType != "DIRECT") "间推" else "直推"
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "入驻分成：${data.earnings}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
        }
    }

}
