/*
 * Template adapter whose rows stay exactly as inflated: setData and initView do nothing, so the
 * one-line text is never filled and each item shows as a blank row.
 */
package com.mellaro.merchant.android.template.kt

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.model.BaseBean

/**
 * Template list adapter: rows of the plain one-line layout.
 */
class ListAdp : BaseRecyclerAdapter<BaseBean?>() {
    override fun getLayoutId(viewType: Int): Int = android.R.layout.simple_list_item_1

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<BaseBean?> =
        object : BaseViewHolder<BaseBean?>(v) {
            override fun setData(data: BaseBean, position: Int) {}
            override fun initView(itemView: View) {}
        }
}
