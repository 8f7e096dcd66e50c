/*
 * Single-choice adapter for cover thumbnails that gives each row the item_cover_thumb layout. Its
 * holder shows the cover's posterUrl and reflects isChecked as the view's selected state.
 */
package com.mellaro.merchant.android.dealer.shop.share

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.CoverData

class CoverThumbAdp : BaseSingleCheckAdapter<CoverData>() {

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_cover_thumb
    }


    class Holder(itemView: View) : BaseViewHolder<CoverData>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: CoverData, position: Int) {
            // The item's root view must be a SimpleDraweeView, or this cast throws.
            with(itemView as SimpleDraweeView) {

                setImageURI(data.posterUrl)
                isSelected = data.isChecked
            }
        }
    }
}
