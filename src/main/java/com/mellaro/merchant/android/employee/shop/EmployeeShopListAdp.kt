/*
 * Binds each ShopItem to an item_employee_shop row, reading every shown field from its nullable
 * merchantInfo.
 */
package com.mellaro.merchant.android.employee.shop

import android.view.View
import com.im.mellaro.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.bean.ShopItem
import kotlinx.android.synthetic.main.item_employee_shop.view.*

class EmployeeShopListAdp : BaseRecyclerAdapter<ShopItem>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_employee_shop

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(itemView: View) : BaseViewHolder<ShopItem>(itemView) {
        override fun initView(view: View) {
        }

        // Each merchantInfo field is read with a safe call, so a null merchantInfo yields null
        // values rather than an exception at the access.
        override fun setData(data: ShopItem, position: Int) {
            itemView.ivHeader.setImageURI(data.merchantInfo?.logoPic)
            itemView.tvName.text = data.merchantInfo?.nickName
            itemView.btnType.text = data.merchantInfo?.industryName
            // The industry badge is hidden when industryName is null or empty, which includes a
            // null merchantInfo.
            itemView.btnType.visibility = if (data.merchantInfo?.industryName.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.tvPhoneNum.text = "联系电话：${data.merchantInfo?.contactsMobile}"
            itemView.tvValidityTime.text = "剩余有效期：${data.merchantInfo?.expirationDay}"
        }
    }
}
