/*
 * Binds each open-shop application item into a row that shows its phone number, nickname and
 * creation time.
 */
package com.mellaro.merchant.android.employee.shop.open

import android.view.View
import android.widget.TextView
import com.im.mellaro.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.bean.EmployeeOpenShopItem

class EmployeeOpenShopListAdp : BaseRecyclerAdapter<EmployeeOpenShopItem>() {
  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_shop_open
  }

  override fun createViewHolder(v: View, viewType: Int): Holder {
    return Holder(v)
  }

  class Holder(itemView: View) : BaseViewHolder<EmployeeOpenShopItem>(itemView) {
    override fun setData(data: EmployeeOpenShopItem, position: Int) {
      itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvPhoneNum).text = data.phoneNumber
      itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvName).text = data.nickName
      // Shows createTime unchanged when it has no space. Otherwise it keeps only the text before
      // the first space and adds a line break, so "a b c" becomes "a" followed by a newline.
      itemView.findViewById<TextView>(com.mellaro.merchant.android.dealer.R.id.tvTime).text = if (!data.createTime.contains(" "))
        data.createTime
      else
        "${data.createTime.substring(0, data.createTime.indexOf(" "))}\n"
    }

    /**
     * Views are looked up again in setData on every bind, so nothing is prepared here.
     */
    override fun initView(view: View) {
    }

  }

}
