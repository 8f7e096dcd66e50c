/*
 * Binds dealer items into rows of a recycler list, using one row layout for every view type. Each
 * bind looks up the row's views by id and writes the avatar URL, the nickname and the labelled
 * phone, merchant count, dealer count, expiry time and earnings.
 */
package com.mellaro.merchant.android.dealer.dealer.direct

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.DealerItem

class DealerDirectListAdp : BaseRecyclerAdapter<DealerItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dealer_direct
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder constructor(itemView: View) :
        BaseViewHolder<DealerItem>(itemView) {

        /**
         * Views are not cached here; setData finds them again on every bind.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: DealerItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName

            // Each label is joined to its value by string concatenation, e.g. a merchant count of
            // 7 reads "推广商家：7".
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = "联系电话：" + data.phoneNumber
            itemView.findViewById<TextView>(R.id.tvShopNum).text = "推广商家：" + data.getMerchantCount
            itemView.findViewById<TextView>(R.id.tvDealerNum).text = "推广特约推荐官：" + data.getDealerCount
            itemView.findViewById<TextView>(R.id.tvValidityTime).text = "到期时间：" + data.expirationTime
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "产生收益：" + data.earnings
        }
    }


}
