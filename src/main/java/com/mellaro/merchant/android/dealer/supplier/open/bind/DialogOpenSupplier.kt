/*
 * Shows a centered popup that collects a name, phone number and verification code to open a
 * supplier account, with the first two filled in from the constructor. The count-down button
 * checks the number and requests an SMS of type "open_account". The positive button checks name,
 * number and code in that order and passes them to callback. Each failed check shows that field's
 * hint as a toast.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.util.PhoneUtils
import com.elmetec.live.common.util.ToastUtils
import com.elmetec.live.common.widget.CountDownButton
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.common.SmsSender
import com.lxj.xpopup.core.CenterPopupView

/**
 * callback runs only after all three checks pass, and the dialog dismisses itself as soon as it
 * returns.
 */
class DialogOpenSupplier(
    context: Context,
    private val name: String,
    private val mobile: String,
    val callback: (name: String, mobile: String, vcode: String) -> Unit
) : CenterPopupView(context), SmsSender {
    override fun onCreate() {
        super.onCreate()
        findViewById<EditText>(R.id.etName).setText(name)
        findViewById<EditText>(R.id.etPhoneNum).setText(mobile)
        findViewById<Button>(R.id.btn_negative).setOnClickListener {
            dismiss()
        }
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener {
            val etPhoneNum = findViewById<EditText>(R.id.etPhoneNum)
            val phone: String = etPhoneNum.text.toString()
            // The hint text is also the error message, so editing the hint in the layout changes
            // what the user is told.
            if (!PhoneUtils.isMobile(phone)) {
                ToastUtils.show(etPhoneNum.hint.toString())
                return@setOnClickListener
            }
            // The count-down starts before sendSms is called, so it does not depend on how the
            // request turns out.
            findViewById<CountDownButton>(R.id.countBtn)?.startCountDown()
            sendSms(findViewById<EditText>(R.id.etPhoneNum).text.toString(), "open_account")

        }
        findViewById<Button>(R.id.btn_positive).setOnClickListener {
            val etName = findViewById<EditText>(R.id.etName)
            if (TextUtils.isEmpty(etName.text)) {
                ToastUtils.show(etName.hint.toString())
                return@setOnClickListener
            }
            val name = etName.text.toString()
            val etPhoneNum = findViewById<EditText>(R.id.etPhoneNum)
            val phone: String = etPhoneNum.text.toString()
            if (!PhoneUtils.isMobile(phone)) {
                ToastUtils.show(etPhoneNum.hint.toString())
                return@setOnClickListener
            }
            val etValCode = findViewById<EditText>(R.id.etValCode)
            val vcode = etValCode?.text.toString()
            if (TextUtils.isEmpty(vcode)) {
                ToastUtils.show(etValCode.hint.toString())
                return@setOnClickListener
            }
            // Passes the current field values, so any edits the user made to the prefilled name or
            // number reach the caller.
            callback(name, phone, vcode)
            dismiss()
        }
    }

    /**
     * The layout must provide etName, etPhoneNum, etValCode, countBtn, btn_negative and
     * btn_positive for the lookups above.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_supplier
    }
}
