/*
 * Adapter for the condition rows, each showing a label, a selection marker and a count field.
 * setData binds each row from its Config.ConfigCondition item. Typing in the count field writes
 * back into the item at the holder's current position. The activity reads these counts from the
 * adapter's data when saving.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.PhoneUtils
import com.elmetec.live.common.widget.TextWatcherAdapter
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.Config

class AuditSettingAdp :
    BaseMutiCheckAdapter<Config.ConfigCondition>() {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_audit_condition
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<Config.ConfigCondition>(itemView) {

        /**
         * The watcher is attached once per holder and looks up the item by layoutPosition on each
         * change, so a recycled holder writes to the item it currently shows.
         */
        override fun initView(view: View) {
            itemView.findViewById<EditText>(R.id.etDictValueNum)
                .addTextChangedListener(object : TextWatcherAdapter() {
                    override fun afterTextChanged(s: Editable?) {
                        val num = PhoneUtils.parseInt(s)
                        getItem(layoutPosition).dictValueNum = num
                    }
                })
        }

        override fun setData(data: Config.ConfigCondition, position: Int) {
            itemView.findViewById<TextView>(R.id.tvDictLabel).text = data.dictLabel
            // A count of zero or less is shown as an empty field rather than 0.
            itemView.findViewById<EditText>(R.id.etDictValueNum).setText(
                if (data.dictValueNum > 0) {
                    data.dictValueNum.toString()
                } else {
                    null
                }
            )

            itemView.findViewById<ImageView>(R.id.ivIsSelect).isSelected = data.isSelect

            // A count can be typed only into rows that are selected.
            itemView.findViewById<EditText>(R.id.etDictValueNum).isEnabled =
                data.isSelect
        }

    }
}
