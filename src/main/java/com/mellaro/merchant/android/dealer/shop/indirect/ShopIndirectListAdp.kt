/*
 * Binds each indirect-merchant row from one ShopItemIndirect, showing the logo, name, industry
 * tag, contact phone, earnings and referrer name. The adapter uses item_shop_indirect for every
 * row and wraps it in a Holder. The Holder's setData fills the views each time a row is bound.
 */
package com.mellaro.merchant.android.dealer.shop.indirect

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ShopItemIndirect
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class ShopIndirectListAdp:BaseRecyclerAdapter<ShopItemIndirect>() {
    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_shop_indirect
    }
    class Holder(itemView:View):BaseViewHolder<ShopItemIndirect>(itemView){
        /**
         * Nothing is cached here, and setData looks up each view again on every bind.
         */
        override fun initView(view: View) {

        }

        override fun setData(data: ShopItemIndirect, position: Int) {
            val ivHeader: SimpleDraweeView = itemView.findViewById(R.id.ivHeader)
            ivHeader.setImageURI(data.logoPic)

            val tvName:TextView = itemView.findViewById(R.id.tvName)
            tvName.text = data.nickName

            val btnType:SuperButton = itemView.findViewById(R.id.btnType)
            btnType.text = data.industryName

            // The industry tag is hidden when industryName is null or empty. For example, "" gives
            // GONE, so a row without an industry shows no blank button.
            btnType.visibility = if (data.industryName.isNullOrEmpty()){View.GONE}else{View.VISIBLE}

            val tvPhoneNum:TextView = itemView.findViewById(R.id.tvPhoneNum)
            // Each label is a fixed prefix with the field value appended by string concatenation.
            tvPhoneNum.text = "联系电话："+data.contactsMobile

            val tvEarnings:TextView = itemView.findViewById(R.id.tvEarnings)
            tvEarnings.text = "产生收益："+data.earnings


            val tvPromoName:TextView = itemView.findViewById(R.id.tvPromoName)
            tvPromoName.text = "推荐人："+data.nickName
        }

    }


}
