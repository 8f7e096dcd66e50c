/*
 * Recycler adapter for RankItem rows with one view type only: viewType is ignored for the layout
 * and every row gets a plain Holder.
 */
package com.mellaro.merchant.android.employee.main.homepage

import android.view.View
import android.widget.TextView
import com.im.mellaro.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.bean.RankItem

/**
 * Each rank row reuses the notice item layout and shows only the item's nickName.
 */
class RankAdapter: BaseRecyclerAdapter<RankItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_widget_notice
    }

    /**
     * The Holder is built without binding anything; its text is set only when setData runs.
     */
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<out RankItem> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<RankItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: RankItem, position: Int) {
            // The view is looked up on every bind because initView caches nothing.
            val view = itemView.findViewById<TextView>(R.id.tvNotice)
            // A null nickName leaves the row's text empty.
            view.text = data.nickName
        }
    }
}
