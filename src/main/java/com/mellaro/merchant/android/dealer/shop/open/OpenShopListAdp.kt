/*
 * Binds ShopItem records into item_shop_open rows through Holder, which shows the merchant's
 * contact mobile, nickname and creation time.
 */
package com.mellaro.merchant.android.dealer.shop.open

import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopItem
import kotlinx.android.synthetic.main.item_shop_open.view.*

class OpenShopListAdp : BaseRecyclerAdapter<ShopItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_open
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<ShopItem>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(data: ShopItem, position: Int) {
            // A null merchantInfo sets both this field and the name field to null.
            itemView.tvPhoneNum.text = data.merchantInfo?.contactsMobile
            itemView.tvName.text = data.merchantInfo?.nickName
            // Each space becomes a line break, so a time of "day time" shows as two lines, "day"
            // and "time".
            itemView.tvTime.text = data.createTime.replace(" ", "\n")
        }
    }
}
