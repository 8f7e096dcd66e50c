/*
 * Binds each ShopItem to an item_shop_direct card, reading almost everything from its
 * merchantInfo. Merchant status 1 shows earnings and remaining validity; any other status shows
 * the status text and the reason, and dims the card with a translucent foreground. Views are
 * looked up with findViewById on every bind rather than cached in the holder.
 */
package com.mellaro.merchant.android.dealer.shop.direct

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class ShopDirectListAdp : BaseRecyclerAdapter<ShopItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_direct
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<ShopItem>(itemView) {
        override fun initView(view: View) {
        }

        /**
         * Every branch sets each view's value, so a recycled card never keeps a previous item's
         * text or foreground.
         */
        override fun setData(data: ShopItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader)
                .setImageURI(data.merchantInfo?.logoPic)

            itemView.findViewById<TextView>(R.id.tvName)
                .text = data.merchantInfo?.nickName

            itemView.findViewById<TextView>(R.id.tvOrderService)
                .text = "订单分成：${data.serviceChargeRate}%"

            itemView.findViewById<SuperButton>(R.id.btnType)
                .text = data.merchantInfo?.industryName

            // Hidden when the industry name is null or empty, so a blank tag takes no space.
            itemView.findViewById<SuperButton>(R.id.btnType)
                .visibility =
                if (data.merchantInfo?.industryName.isNullOrEmpty()) View.GONE else View.VISIBLE

            itemView.findViewById<TextView>(R.id.tvPhoneNum)
                .text = "联系电话：${data.merchantInfo?.contactsMobile}"

            // A null merchantInfo fails the status check and falls into the non-active branch.
            itemView.findViewById<TextView>(R.id.tvEarnings)
                .text =
                if (data.merchantInfo?.status == 1) "产生收益：${data.earnings}" else data.merchantInfo?.getCompleteStatusStr()

            itemView.findViewById<TextView>(R.id.tvValidityTime)
                .text =
                if (data.merchantInfo?.status == 1) "剩余有效期：${data.merchantInfo?.expirationDay}" else "原因：${data.merchantInfo?.completeInfo}"

            (itemView as CardView).foreground =
                if (data.merchantInfo?.status == 1) null else itemView.context.getDrawable(R.color.trans_half)
        }

    }
}
