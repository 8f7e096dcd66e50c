/*
 * Resets the account password using an SMS code sent to the phone number. The phone field starts
 * with the number from the stored personal info. The countdown button checks that number, starts
 * its timer and asks the presenter to send a code tagged "reset_password". Submit checks the
 * phone, code, password length and confirmation in that order, then calls updatePassword. When the
 * presenter reports success, showPasswordUpdated logs the user out and restarts the app at the
 * login screen.
 */
package com.mellaro.merchant.android.dealer.account

import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.util.PhoneUtils
import com.elmetec.live.common.widget.CleanableEditText
import com.elmetec.live.common.widget.CountDownButton
import com.elmetec.live.common.widget.PasswordEditText
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel

class ResetPasswordAct :
    BaseMvpActivity<PhoneVerificationContract.PhoneVerificationPresenter, PhoneVerificationContract.PhoneVerificationView>(),
    PhoneVerificationContract.PhoneVerificationView {
    public override fun getLayoutId(): Int {
        return R.layout.activity_reset_pwd
    }


    override fun showPasswordUpdated(msg: String?) {
        val intent = Intent(this, LoginAct::class.java).apply {
            // Together these flags clear every activity in the task, so pressing back after the
            // reset cannot reach screens from the old session.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // The local session is cleared before the login screen is started.
        AccountManager.getInstance().logout()
        startActivity(intent)
        finish()
    }

    override fun initData() {
        super.initData()
        findViewById<EditText>(R.id.etPhoneNum)?.setText(AccountManager.getInstance().getPersonalInfo().phoneNumber)
        KeyboardUtils.showKeyboard(findViewById<CleanableEditText>(R.id.etPhoneNum))
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // If the view is missing, the safe call gives null, and toString turns it into the
            // text "null", which fails the isMobile check.
            val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
            if (!PhoneUtils.isMobile(phone)) {
                showNotice(getString(R.string.retail_login_mobile_error))
                return@setOnClickListener
            }
            val code = findViewById<EditText>(R.id.etValCode)?.text.toString()
            if (TextUtils.isEmpty(code)) {
                // The field's own hint text doubles as the error message.
                showNotice(findViewById<EditText>(R.id.etValCode).hint.toString())
                return@setOnClickListener
            }

            val password = findViewById<PasswordEditText>(R.id.etPassword)?.text.toString()
            if (TextUtils.isEmpty(password)) {
                showNotice(getString(R.string.retail_login_pwd_empty))
                return@setOnClickListener
            }
            // A five-character password such as "12345" is rejected, while "123456" passes.
            if (password.length < 6) {
                showNotice(getString(R.string.retail_pwd_edit_pwd_hint))
                return@setOnClickListener
            }
            val passwordConfirm = findViewById<PasswordEditText>(R.id.etPasswordConfirm)?.text.toString()
            if (TextUtils.isEmpty(passwordConfirm)) {
                showNotice(getString(R.string.retail_login_pwd_confirm_empty))
                return@setOnClickListener
            }
            // The two entries must match exactly, with no trimming or case folding.
            if (password != passwordConfirm) {
                showNotice(getString(R.string.retail_login_pwd_confirm_error))
                return@setOnClickListener
            }
            // The arguments go in the order phone, password, code.
            presenter?.updatePassword(phone, password, code)
        }
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener {
            val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
            if (!PhoneUtils.isMobile(phone)) {
                showNotice(getString(R.string.retail_login_mobile_error))
                return@setOnClickListener
            }

            // The countdown starts before the SMS request is made, whatever the request's outcome
            // turns out to be.
            findViewById<CountDownButton>(R.id.countBtn)?.startCountDown()
            presenter?.sendSms(phone, "reset_password")
        }

    }

    override fun initPresenter() {
        // Both the SMS request and the password update go through this presenter, built on an
        // HttpModel tied to this activity.
        presenter = UpdatePasswordPresenter(HttpModel(this))
    }

}
