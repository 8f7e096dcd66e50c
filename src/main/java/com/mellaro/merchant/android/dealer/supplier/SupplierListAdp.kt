/*
 * Binds each SupplierItem to an item_supplier row showing logo, name, industry badge, phone,
 * commission and link end date. The Holder does all its work in setData, looking up each view by
 * id on every bind. Supplier fields are read through safe calls, so a null supplier does not
 * throw.
 */
package com.mellaro.merchant.android.dealer.supplier

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SupplierListAdp : BaseRecyclerAdapter<SupplierItem>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_supplier

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    class Holder(
        itemView: View
    ) : BaseViewHolder<SupplierItem>(itemView) {

        override fun initView(view: View) {

        }

        override fun setData(data: SupplierItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader)
                .setImageURI(data.supplier?.supplierLogo)
            itemView.findViewById<TextView>(R.id.tvName).text = data.supplier?.supplierName
            itemView.findViewById<SuperButton>(R.id.btnType).text = data.supplier?.industryName
            // The badge is hidden when the industry name is null or empty and shown again
            // otherwise, which matters because reused holders keep the last visibility.
            itemView.findViewById<SuperButton>(R.id.btnType).visibility =
                if (data.supplier?.industryName.isNullOrEmpty()) View.GONE else View.VISIBLE
            // String templates print a null contactNumber, earnings or expirationDate as the text
            // null after the label.
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = "联系电话：${data.supplier?.contactNumber}"
            itemView.findViewById<TextView>(R.id.tvEarnings).text = "产生佣金：${data.earnings}"
            itemView.findViewById<TextView>(R.id.tvValidityTime).text = "关联结束时间：${data.expirationDate}"
        }

    }
}
