/*
 * Binds each SupplierBindItem to an item_supplier_bind row: the base adapter gets the layout from
 * getLayoutId, wraps each inflated view in a Holder through createViewHolder, and calls setData
 * with the item and its position.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierBindItem

class BindSupplierListAdp :
    BaseRecyclerAdapter<SupplierBindItem>() {

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int) = R.layout.item_supplier_bind

    class Holder(itemView: View) : BaseViewHolder<SupplierBindItem>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * Looks each TextView up by id on every bind, since initView keeps no references; a null
         * supplier leaves the phone and name fields blank.
         */
        override fun setData(data: SupplierBindItem, position: Int) {
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.supplier?.contactNumber
            itemView.findViewById<TextView>(R.id.tvName).text = data.supplier?.supplierName
            // Show the date and the time on separate lines
            itemView.findViewById<TextView>(R.id.tvTime).text =
                data.expirationDate.replace(" ", "\n")
        }

    }
}
