/*
 * Bottom dialog that picks a sex stored as an Int: 1 when the male button is checked and 2 for
 * anything else. The radio group listener keeps value in step with the selection.
 */
package com.mellaro.merchant.android.dealer.account

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.dealer.R

class UserSexDig(builder: DialogConfig<Int>?) : DialogComBottom<Int>(builder) {

    override fun getContentLayoutId(): Int = R.layout.dialog_account_sex

    override fun initViews(view: View) {
        super.initViews(view)
        view.findViewById<RadioGroup>(R.id.rgSex).setOnCheckedChangeListener { _, checkedId ->
            value = if (checkedId == com.im.mellaro.R.id.rb_male) 1 else 2
        }
        view.findViewById<RadioButton>(R.id.rb_male)?.isChecked = value == 1
        // Any value other than 1, null included, starts with female checked, so one button is
        // always selected on open.
        view.findViewById<RadioButton>(R.id.rb_female)?.isChecked = value?.run { this != 1 } ?: true
    }
}
