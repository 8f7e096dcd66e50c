/*
 * Input dialog that caps entry at 30 characters and lets the positive button proceed only once
 * some text is present, which it stores as the dialog's data.
 */
package com.mellaro.merchant.android.common

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.elmetec.live.common.R

class DialogInput(builder: DialogConfig<String>?) : DialogCom<String>(builder) {

    public override fun getContentLayoutId(): Int {
        return R.layout.dialog_input
    }

    override fun initViews(dialogView: View) {
        super.initViews(dialogView)
        val etInput: EditText = requireView().findViewById(R.id.etInput)
        // Replaces any filters already on the field with this single cap.
        etInput.filters = arrayOf(InputFilter.LengthFilter(30))
    }

    override fun canClickPositive(): Boolean {
        val etInput: EditText = requireView().findViewById(R.id.etInput)
        val msg = etInput.text.toString()
        if (TextUtils.isEmpty(msg)) {
            showNotice("请输入")
            return false
        }
        // The text is stored before deferring to the base check, so the base class sees the
        // entered value.
        data = msg
        return super.canClickPositive()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
