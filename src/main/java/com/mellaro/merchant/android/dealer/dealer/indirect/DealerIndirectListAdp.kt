/*
 * Renders each indirect dealer entry into an item_dealer_indirect row. createViewHolder wraps the
 * inflated row view in Holder, and Holder.setData fills the avatar and five labelled text fields
 * from one DealerItemIndirect.
 */
package com.mellaro.merchant.android.dealer.dealer.indirect

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerItemIndirect

class DealerIndirectListAdp : BaseRecyclerAdapter<DealerItemIndirect>() {
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dealer_indirect
    }

    class Holder(itemView: View) :
        BaseViewHolder<DealerItemIndirect>(itemView) {
        /**
         * No view references are cached here, so setData looks each view up again on every bind.
         */
        override fun initView(view: View) {

        }

        /**
         * Each text field is built by prefixing a fixed label to the raw bean value, with no
         * formatting of dates or amounts.
         */
        override fun setData(data: DealerItemIndirect, position: Int) {
            val ivHeader = itemView.findViewById<SimpleDraweeView>(R.id.ivHeader)
            // The avatar is loaded from the headImgUrl string through the Fresco drawee view.
            ivHeader.setImageURI(data.headImgUrl)
            val tvPromoterName = itemView.findViewById<TextView>(R.id.tvPromoterName)
            tvPromoterName.text = "推广人：" + data.earningsSourceName
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            tvName.text = data.nickName
            val tvPhoneNum = itemView.findViewById<TextView>(R.id.tvPhoneNum)
            tvPhoneNum.text = "联系电话：" + data.phoneNumber
            val tvPayDay = itemView.findViewById<TextView>(R.id.tvPayDay)
            tvPayDay.text = "入驻日期：" + data.createTime
            val tvSettleEarning = itemView.findViewById<TextView>(R.id.tvSettleEarning)
            tvSettleEarning.text = "产生收益：" + data.earnings
        }
    }

}
