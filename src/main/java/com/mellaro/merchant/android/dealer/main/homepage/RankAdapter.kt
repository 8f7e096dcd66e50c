/*
 * Binds ranking rows. Each row shows the member's head image and nickname plus two counts, and the
 * labels on those counts depend on the adapter's type.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RankItem

/**
 * type 0 labels the two counts as promotion figures. Any other value relabels the same two fields.
 */
class RankAdapter(val type: Int = 0) :BaseRecyclerAdapter<RankItem>() {

    /**
     * All rows share one layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_main_rank

    /**
     * Holder is an inner class so setData can read the adapter's type.
     */
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<RankItem> {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<RankItem>(itemView) {
        /**
         * Nothing is cached here; setData looks up each view by id on every bind.
         */
        override fun initView(view: View) {
        }

        /**
         * Every view is rewritten on each bind, so a recycled holder never keeps the previous
         * row's text or image.
         */
        override fun setData(data: RankItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // For nonzero type, getMerchantCount and getDealerCount still fill the fields but
            // appear under the service-fee and visit labels.
            if (type == 0) {
                itemView.findViewById<TextView>(R.id.tvPromoShop).text = "推广商家：" + data.getMerchantCount
                itemView.findViewById<TextView>(R.id.tvPromoPromoter).text = "推广特约推荐官：" + data.getDealerCount
            } else {
                itemView.findViewById<TextView>(R.id.tvPromoShop).text = "技术服务费分成：" + data.getMerchantCount
                itemView.findViewById<TextView>(R.id.tvPromoPromoter).text = "店铺访问量：" + data.getDealerCount
            }
        }
    }
}
