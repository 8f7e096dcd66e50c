/*
 * Turns quota operation records into list rows. The adapter gives one row layout, and each Holder
 * fills that row's remaining-quota, change and time text from a single OperateRecord in setData.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import kotlinx.android.synthetic.main.item_supplier_open_record.view.*

/**
 * Shows quota operation records: remaining quota, the change and when it happened.
 */
class BuyBindCountListAdp : BaseRecyclerAdapter<OperateRecord>() {

    // viewType is ignored, so every row uses this layout, which must contain the tvReduce,
    // tvOperate and tvTime views that setData writes to.
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_supplier_open_record
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<OperateRecord>(itemView) {

        /**
         * Nothing is cached here, so all binding work happens in setData each time a row is bound.
         */
        override fun initView(view: View) {
        }

        override fun setData(data: OperateRecord, position: Int) {
            val context = itemView.context
            // Each label is built inline from fixed text plus a record field, with no formatting
            // of the value.
            itemView.tvReduce.text = "剩余名额：${data.currentQuota}"
            // operationType 1 is a quota purchase (added), anything else an opened account (deducted)
            itemView.tvOperate.setTextColor(ContextCompat.getColor(context, if (data.operationType == 1) R.color._4066f6 else R.color._ff3535))
            // The colour and the sign prefix both test operationType == 1, so change them
            // together. For example, type 1 with quota 5 shows the purchase prefix and +5 in blue,
            // and type 2 with quota 5 shows the opening prefix and -5 in red.
            itemView.tvOperate.text = "${if (data.operationType == 1) "购买名额：+" else "开通账号：-"}${data.quota}"
            // createTime is shown exactly as received.
            itemView.tvTime.text = "操作时间：${data.createTime}"
        }

    }

}
