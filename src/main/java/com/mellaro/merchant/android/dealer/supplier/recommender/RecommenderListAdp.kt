/*
 * Binds recommender summaries into rows built from item_recommender, showing the user's phone,
 * name and avatar along with labelled team statistics. Holder is nested rather than inner and
 * attaches no click listeners in initView.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.RecommenderItem
import kotlinx.android.synthetic.main.item_recommender.view.*

class RecommenderListAdp :
    BaseRecyclerAdapter<RecommenderItem>() {

    class Holder(itemView: View) : BaseViewHolder<RecommenderItem>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: RecommenderItem, position: Int) {
            // Both userInfo and userStatistics may be null. The safe calls leave the plain text
            // fields null, and the labelled templates then render the word null, for example
            // 成员：null.
            itemView.tvPhoneNum.text = data.userInfo?.phone
            itemView.tvName.text = data.userInfo?.nickName
            itemView.tvTotalUserCount.text = "成员：${data.userStatistics?.totalUserCount}"
            itemView.tvBtCount.text = "帮推官：${data.userStatistics?.btcount}"
            itemView.tvTotalOrderCount.text = "订单总数：${data.userStatistics?.totalOrderCount}"
            itemView.tvTotalOrderMoney.text = "总销售额：${data.userStatistics?.totalOrderMoney}"
            itemView.tvTotalCommission.text =
                "团队总佣金收益：${data.userStatistics?.totalCommission}"
            itemView.ivHeader.setImageURI(data.userInfo?.headImgUrl)
        }
    }

    override fun createViewHolder(v: View, viewType: Int) = Holder(v)

    override fun getLayoutId(viewType: Int) = R.layout.item_recommender
}
