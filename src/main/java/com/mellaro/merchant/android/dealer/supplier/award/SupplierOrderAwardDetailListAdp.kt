/*
 * Binds each OrderAwardDetail in the list to the item_order_award_detail row layout:
 * createViewHolder wraps every inflated row view in Holder, and Holder.setData copies the item's
 * nested order info and its award amount into the row's text and image views.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import android.annotation.SuppressLint
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.OrderAwardDetail
import kotlinx.android.synthetic.main.item_order_award_detail.view.*

class SupplierOrderAwardDetailListAdp : BaseRecyclerAdapter<OrderAwardDetail>() {
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_order_award_detail
    }

    class Holder(itemView: View) : BaseViewHolder<OrderAwardDetail>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * item_order_award_detail
         */
        @SuppressLint("SetTextI18n")
        override fun setData(data: OrderAwardDetail, position: Int) {
            // Every field comes through safe calls on orderInfo, so a missing orderInfo or
            // orderItem leaves plain-text views null, while the templated lines below print the
            // literal text "null" for that field.
            itemView.tvStatus.text = data.orderInfo?.status
            itemView.tvOrderNo.text = "订单号：${data.orderInfo?.orderNumber}"
            itemView.tvOrderTime.text = "订单生成时间：${data.orderInfo?.orderTime}"
            itemView.ivGoods.setImageURI(data.orderInfo?.orderItem?.commodityImage)
            itemView.tvGoodsName.text = data.orderInfo?.orderItem?.commodityName
            itemView.tvPaymentMoney.text = "合计：${data.orderInfo?.actualMoney}"
            // Only the phone has an empty-string fallback, so a missing phone leaves the name
            // followed by a trailing space.
            itemView.tvContacts.text = "购买人：${data.orderInfo?.payUserName} ${data.orderInfo?.payUserPhone ?: ""}"
            itemView.tvSkuName.text = "规格：${data.orderInfo?.orderItem?.skuName}"
            itemView.tvGoodsNum.text = "x${data.orderInfo?.orderItem?.amount}"
            // The label depends on isEnd being exactly true; both false and null pick the
            // pending-income label, so an unknown state counts as not yet paid out.
            itemView.tvCommission.text = "推荐官：${data.orderInfo?.saleUserName} ${if (data.orderInfo?.isEnd == true) "已到账订单分成：" else "待收入订单分成："}${data.orderAward}"
        }
    }
}
