/*
 * Recycler adapter that binds each CheckableOption to a row containing a radio button and a label.
 */
package com.mellaro.merchant.android.common

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.elmetec.live.common.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.model.CheckableOption as ExpressCompany

class ExpressCompanyListAdp : BaseRecyclerAdapter<ExpressCompany>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_express_company
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressCompany> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<ExpressCompany>(itemView) {

        /**
         * The radio state is set from isChecked on every bind, so a recycled row never keeps the
         * previous item's checked state.
         */
        override fun setData(data: ExpressCompany, position: Int) {
            itemView.findViewById<RadioButton>(R.id.radio).isChecked = data.isChecked
            itemView.findViewById<TextView>(R.id.tvExpressCompany).text = data.primaryText
        }

        /**
         * Nothing to prepare here, because setData looks up its views on each bind.
         */
        override fun initView(itemView: View) {
        }
    }
}
