/*
 * Shows each EmployeeItem as one row of the employee list, using the item_employee layout.
 * createViewHolder wraps every inflated row in a Holder. initView sends taps on the edit and open
 * icons to the clickListener the base holder provides, so whoever owns that listener decides what
 * a tap does. setData then fills the row's text, avatar and open-state icon from the item at that
 * position.
 */
package com.mellaro.merchant.android.dealer.employee.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.EmployeeItem

class EmployeeListAdp : BaseRecyclerAdapter<EmployeeItem>() {

    class Holder(itemView: View) : BaseViewHolder<EmployeeItem>(itemView) {

        override fun initView(view: View) {
            // Both icons report to the same clickListener, so the listener has to tell them apart,
            // for example by view id.
            itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener(clickListener)
            itemView.findViewById<ImageView>(R.id.ivOpen).setOnClickListener(clickListener)
        }

        override fun setData(data: EmployeeItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.phoneNumber
            itemView.findViewById<TextView>(R.id.tvName).text = data.nickName
            // The open icon is selected only when status is 1, so a status of 0 or any other value
            // shows it unselected.
            itemView.findViewById<ImageView>(R.id.ivOpen).isSelected = data.status == 1
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.headImgUrl)
            // The rate is placed in the label unchanged and followed by a percent sign, so a
            // commissionRate of 15 reads as 15%.
            itemView.findViewById<TextView>(R.id.tvCommissionRate).text = "海报分成比例：${data.commissionRate}%"
            itemView.findViewById<TextView>(R.id.tvCommissionOpenRate).text = "开账号分成比例：${data.openAccountCommissionRate}%"
            itemView.findViewById<TextView>(R.id.tvShopNum).text = "推荐入驻商家：${data.directMerchantCount}"
        }

    }

    /**
     * Every row uses this one layout, whatever the viewType.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_employee
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(
            v
        )
    }
}
