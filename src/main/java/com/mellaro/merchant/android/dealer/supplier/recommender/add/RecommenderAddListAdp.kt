/*
 * Renders each recommender application as an item_recommender_add row that shows the applicant's
 * nickname, phone and avatar. The holder looks its views up again on every bind, and it wires the
 * add button once, in initView.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.add

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RecommenderAddListAdp : BaseRecyclerAdapter<RecommenderApply>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommender_add
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<RecommenderApply>(itemView) {

        override fun initView(view: View) {
            // The add button uses the clickListener inherited from BaseViewHolder, so this adapter
            // defines no click handling of its own.
            itemView.findViewById<SuperButton>(R.id.btnAdd).setOnClickListener(clickListener)
        }

        override fun setData(data: RecommenderApply, position: Int) {
            // userInfo is read without a null check, so every item must carry it.
            itemView.findViewById<TextView>(R.id.tvName).text = data.userInfo.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.userInfo.phone
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.userInfo.headImgUrl)
        }
    }
}
