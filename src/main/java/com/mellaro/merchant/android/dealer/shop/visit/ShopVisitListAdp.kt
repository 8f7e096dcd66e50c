/*
 * Binds each ShopVisit to a row of item_shop_visit. The row shows the avatar image, the nickname,
 * and the startTime, durationFormat and promotionExpireTime fields, each after a fixed label
 * prefix.
 */
package com.mellaro.merchant.android.dealer.shop.visit

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopVisit

class ShopVisitListAdp : BaseRecyclerAdapter<ShopVisit>() {
    class Holder(itemView: View) : BaseViewHolder<ShopVisit>(itemView) {

        override fun initView(view: View) {
            // Only tvContact gets the base holder's clickListener; no other view in the row is
            // wired for clicks here.
            itemView.findViewById<TextView>(R.id.tvContact).setOnClickListener(clickListener)
        }

        override fun setData(data: ShopVisit, position: Int) {
            // Views are looked up by id on every bind instead of being cached in the holder.
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvVisitTime).text = "访问时间：${data.startTime}"
            itemView.findViewById<TextView>(R.id.tvVisitDuration).text = "浏览时长：${data.durationFormat}"
            itemView.findViewById<TextView>(R.id.tvValidityDuration).text = "到期绑定时间：${data.promotionExpireTime}"
        }

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_visit
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }
}
