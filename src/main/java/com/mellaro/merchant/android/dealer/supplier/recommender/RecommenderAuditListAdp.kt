/*
 * Binds recommender applications into list rows for one review state, showing the applicant's
 * name, phone, avatar, time and reject reason. The constructor's status decides which controls
 * appear, and Holder is inner so that every row reads that same status.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import kotlinx.android.synthetic.main.item_recommender_audit.view.*

/**
 * Recommender applications; status 0 shows the pass/reject buttons, status 2 shows the reject reason.
 */
class RecommenderAuditListAdp(private val status: Int = 2) :
    BaseRecyclerAdapter<RecommenderApply>() {

    inner class Holder(itemView: View) : BaseViewHolder<RecommenderApply>(itemView) {
        override fun initView(view: View) {
            // Both buttons share one clickListener, so a single handler receives either view and
            // has to tell them apart by the clicked view.
            itemView.tvPass.setOnClickListener(clickListener)
            itemView.tvReject.setOnClickListener(clickListener)
        }

        override fun setData(data: RecommenderApply, position: Int) {
            itemView.tvName.text = data.userInfo.nickName
            itemView.tvPhoneNum.text = data.userInfo.phone
            itemView.ivHeader.setImageURI(data.userInfo.headImgUrl)
            // Falls back to createTime when updateTime is null.
            itemView.tvTime.text = "操作时间：${data.updateTime ?: data.createTime}"
            itemView.tvReason.text = "拒绝原因：${data.rejectReason}"
            // Status 1 hides the reason and both buttons, while status 2 shows only the reason.
            itemView.tvReason.visibility = if (status == 2) View.VISIBLE else View.GONE
            itemView.tvPass.visibility = if (status == 0) View.VISIBLE else View.GONE
            itemView.tvReject.visibility = if (status == 0) View.VISIBLE else View.GONE
        }
    }

    override fun createViewHolder(v: View, viewType: Int) = Holder(v)

    override fun getLayoutId(viewType: Int) = R.layout.item_recommender_audit
}
