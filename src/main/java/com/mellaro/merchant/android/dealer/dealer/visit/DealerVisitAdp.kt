/*
 * Binds each DealerVisit to the item_shop_visit row layout, which is used for every view type.
 * Holder wires the contact label's click once in initView. setData then fills the avatar and
 * nickname, plus visit time, browse duration and binding expiry texts that carry fixed Chinese
 * prefixes.
 */
package com.mellaro.merchant.android.dealer.dealer.visit

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerVisit

class DealerVisitAdp : BaseRecyclerAdapter<DealerVisit>() {
    override fun createViewHolder(root: View, viewType: Int): Holder {
        return Holder(root)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_visit
    }

    class Holder(itemView: View) :
        BaseViewHolder<DealerVisit>(itemView) {
        override fun initView(view: View) {
            // Only the contact label gets the holder's clickListener here, so the rest of the row
            // has no click handler from this holder.
            itemView.findViewById<TextView>(R.id.tvContact).setOnClickListener(clickListener)
        }

        override fun setData(data: DealerVisit, position: Int) {
            // The avatar is loaded from the headImgUrl string by the SimpleDraweeView.
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            val nameTv = itemView.findViewById<TextView>(R.id.tvName)
            nameTv.text = data.nickName
            val visitTv = itemView.findViewById<TextView>(R.id.tvVisitTime)
            visitTv.text = "访问时间：" + data.startTime
            val durationTv = itemView.findViewById<TextView>(R.id.tvVisitDuration)
            // durationFormat is shown exactly as it arrives; the adapter does no formatting of its
            // own.
            durationTv.text = "浏览时长：" + data.durationFormat
            val validityTv = itemView.findViewById<TextView>(R.id.tvValidityDuration)
            validityTv.text = "到期绑定时间：" + data.promotionExpireTime
        }
    }
}
