/*
 * A centered popup that prefills a commission rate and an open-account rate, lets the user edit
 * them, and passes both edited strings to the callback on confirm.
 */
package com.mellaro.merchant.android.dealer.employee.list

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.lxj.xpopup.core.CenterPopupView
import com.mellaro.merchant.android.dealer.R

class DialogEditPopView(
    context: Context,
    private val commissionRate: String?,
    private val openRate: String?,
    private val callback: (String, String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_rate

    override fun onCreate() {
        super.onCreate()
        val etRate = findViewById<EditText>(R.id.etCommissionRate)
        val etOpenRate = findViewById<EditText>(R.id.etCommissionOpenRate)
        etRate.setText(commissionRate)
        etOpenRate.setText(openRate)
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            dismiss()
            // The popup is dismissed first; both values go out as typed text, possibly empty, with
            // no parsing here.
            callback(etRate.text.toString(), etOpenRate.text.toString())
        }
    }
}
