/*
 * Screen where an employee resets their password with an SMS code. The activity pre-fills and
 * validates the fields, and PasswordResetPresenter does the network work: the countdown button
 * asks it to send a code, and the submit button asks it to reset the password. When
 * onPasswordReset is called, the account is logged out and the login screen replaces the whole
 * task.
 */
package com.mellaro.merchant.android.employee.account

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

class EmployeePasswordAct: BaseMvpActivity<PasswordResetContract.Presenter, PasswordResetContract.View>(), PasswordResetContract.View {

    /**
     * Logs out before starting the login screen. The clear-task and new-task flags drop every
     * activity behind it, so Back cannot return to the signed-in screens. The msg argument is not
     * used.
     */
    override fun onPasswordReset(msg: String?) {
        val intent = Intent(this, EmployeeLoginAct::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        AccountManager.getInstance().logout()
        startActivity(intent)
        finish()
    }

    override fun initData() {
        super.initData()
        // Pre-fills the phone field with the current account's number and opens the keyboard on
        // it.
        findViewById<CleanableEditText>(R.id.etPhoneNum)?.setText(AccountManager.getInstance().personalInfo.phoneNumber)
        KeyboardUtils.showKeyboard(findViewById<CleanableEditText>(R.id.etPhoneNum))
    }

    override fun initView() {
        super.initView()
        // Checks run in the order phone, code, password, confirmation. The first failure shows its
        // notice and returns, so each tap shows at most one message. For example, a 5-character
        // code passes the empty check but fails the length check.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_mobile_empty))
                return@setOnClickListener
            } else if (!PhoneUtils.isMobile(phone)) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_mobile_error))
                return@setOnClickListener
            }
            val valCode = findViewById<EditText>(R.id.etValCode)?.text.toString()
            if (TextUtils.isEmpty(valCode)) {
                showNotice(getString(com.im.mellaro.R.string.retail_pwd_edit_val_hint))
                return@setOnClickListener
            } else if (valCode.length < 6) {
                showNotice(getString(com.im.mellaro.R.string.retail_pwd_edit_validate_hint))
                return@setOnClickListener
            }
            val password = findViewById<PasswordEditText>(R.id.etPassword)?.text.toString()
            if (TextUtils.isEmpty(password)) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_pwd_empty))
                return@setOnClickListener
            } else if (password.length < 6) {
                showNotice(getString(com.im.mellaro.R.string.retail_pwd_edit_pwd_hint))
                return@setOnClickListener
            }
            val confirmPassword = findViewById<PasswordEditText>(R.id.etPasswordConfirm)?.text.toString()
            if (TextUtils.isEmpty(confirmPassword)) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_pwd_confirm_empty))
                return@setOnClickListener
            } else if (password != confirmPassword) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_pwd_confirm_error))
                return@setOnClickListener
            }
            // Arguments are passed as phone, password, code, which is not the order in which the
            // fields were checked.
            presenter?.resetPassword(phone, password, valCode)
        }
        // Unlike submit, this only requires at least 11 characters rather than the
        // PhoneUtils.isMobile check.
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener {
            val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_mobile_empty))
                return@setOnClickListener
            } else if (phone.length < 11) {
                showNotice(getString(com.im.mellaro.R.string.retail_login_mobile_error))
                return@setOnClickListener
            }
            // The countdown starts before the SMS request is made, and the literal reset_password
            // is passed as the second argument.
            findViewById<CountDownButton>(R.id.countBtn)?.startCountDown()
            presenter?.apply {
                sendSms(phone, "reset_password")
            }
        }
    }

    override fun initPresenter() {
        // The presenter is given an HttpModel bound to this activity.
        presenter = PasswordResetPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return com.im.mellaro.R.layout.activity_reset_pwd
    }

}
