/*
 * Binds a flat list of MutItem rows for a shop order award detail screen. Each row's mutiType
 * picks both the layout and the holder class. Header and footer rows read a ShopOrderAwardDetail,
 * while goods rows read its nested OrderItem. When a row's class does not match its holder,
 * setData writes nothing. Holders look up their views on every bind and keep no state of their
 * own.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutItemAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.adapter.MutItem
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopOrderAwardDetail

/**
 * Shop order award detail list; view type 0 is the order header, 1 an order item, anything else the footer.
 */
class ShopOrderAwardDetailListAdp : BaseMutItemAdapter<MutItem>() {
    /**
     * Uses the same numbering as createViewHolder; any type other than 0 or 1, such as 2 or -1,
     * gets the footer layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.item_order_award_detail_shop_header
            1 -> R.layout.item_order_award_detail_shop_goods
            else -> R.layout.item_order_award_detail_shop_footer
        }
    }

    /**
     * The view type is taken directly from the row's mutiType, so the code that builds the list
     * decides which layout each row receives.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.mutiType
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MutItem> {
        return when (viewType) {
            0 -> HolderHeader(v)
            1 -> HolderGoods(v)
            else -> HolderFooter(v)
        }
    }

    class HolderHeader(itemView: View) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {

        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: MutItem, position: Int) {
            if (data is ShopOrderAwardDetail) {
                // Status is read through the nullable orderInfo, so a missing orderInfo sets null
                // text here.
                itemView.findViewById<TextView>(R.id.tvStatus).text = data.orderInfo?.status
                itemView.findViewById<TextView>(R.id.tvOrderNo).text = "订单号：${data.orderNo}"
            }
        }
    }

    class HolderGoods(itemView: View) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {

        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: MutItem, position: Int) {
            if (data is ShopOrderAwardDetail.OrderInfo.OrderItem) {
                itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(data.commodityImage)
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityName
                // String templates print a null skuName or amount as the literal text "null".
                itemView.findViewById<TextView>(R.id.tvSkuName).text = "规格：${data.skuName}"
                itemView.findViewById<TextView>(R.id.tvGoodsNum).text = "x${data.amount}"
            }
        }
    }

    class HolderFooter(itemView: View) : BaseViewHolder<MutItem>(itemView) {
        override fun initView(view: View) {

        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: MutItem, position: Int) {
            if (data is ShopOrderAwardDetail) {
                itemView.findViewById<TextView>(R.id.tvOrderTime).text =
                    "订单生成时间：${data.orderInfo?.orderTime}"
                // The !! throws NullPointerException when orderInfo is null, unlike the safe calls
                // on the lines around it.
                itemView.findViewById<TextView>(R.id.tvPaymentMoney).text = "合计：${data.orderInfo!!.actualMoney}"
                itemView.findViewById<TextView>(R.id.tvContacts).text =
                    "购买人：${data.orderInfo?.payUserName} ${data.orderInfo?.payUserPhone ?: ""}"
                // isEnd chooses the label: the credited-share prefix when true and the
                // pending-share prefix when false; the !! throws if isEnd is null.
                itemView.findViewById<TextView>(R.id.tvCommission).text =
                    "${if (data.orderInfo?.isEnd!!) "已到账订单分成：" else "待收入订单分成："}${data.orderAward}"
            }
        }
    }

}
