/*
 * Bottom dialog that edits a name of at most 6 characters. It pre-fills the field from the
 * dialog's current value and writes the typed text back into value only when the positive button
 * passes validation.
 */
package com.mellaro.merchant.android.dealer.account

import android.view.View
import android.widget.EditText
import com.elmetec.live.common.widget.MaxLengthEditText
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.widget.EditTextUtils

class UserNameDig(builder: DialogConfig<String>?) : DialogComBottom<String>(builder) {

    override fun getContentLayoutId(): Int = R.layout.dialog_account_name

    override fun initViews(view: View) {
        super.initViews(view)
        EditTextUtils.setMaxLength(view.findViewById<MaxLengthEditText>(R.id.edt_name), 6)
        // The field is pre-filled from value after the length limit is applied.
        view.findViewById<EditText>(R.id.edt_name)?.setText(value)
    }

    override fun canClickPositive(): Boolean {
        // Input that is empty or only whitespace shows the name tip as an error and blocks the
        // positive action.
        if (view?.findViewById<MaxLengthEditText>(R.id.edt_name)?.text.isNullOrBlank()) {
            showErrorCode(R.string.retail_dialog_name_tip)
            return false
        }
        // value is updated before the base check runs, so whatever the base class does next sees
        // the new name.
        value = view?.findViewById<MaxLengthEditText>(R.id.edt_name)?.text.toString()
        return super.canClickPositive()
    }
}
