/*
 * Runs a form that opens an employee account from a phone number, SMS code, nickname and two
 * percentage rates. The code button checks the number, starts its countdown and asks the presenter
 * for an SMS. Submit checks each field in order and stops at the first failure. Only after the
 * user confirms a dialog do the values go to `saveEmployee`. Its success callback shows a second
 * dialog whose confirm closes the screen.
 */
package com.mellaro.merchant.android.dealer.employee.open

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.util.PhoneUtils
import com.elmetec.live.common.widget.CleanableEditText
import com.elmetec.live.common.widget.CountDownButton
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

class OpenEmployeeAct : BaseMvpActivity<OpenEmployeeContract.OpenEmployeePresenter, OpenEmployeeContract.OpenEmployeeView>(), OpenEmployeeContract.OpenEmployeeView {
    override fun initData() {
        super.initData()
        // Focuses the phone field and raises the keyboard, so entry starts at the number.
        KeyboardUtils.showKeyboard(findViewById<CleanableEditText>(R.id.etPhoneNum))
    }

    override fun initView() {
        super.initView()
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
                if (!PhoneUtils.isMobile(phone)) {
                    showNotice(getString(R.string.retail_login_mobile_error))
                    return
                }
                // The countdown starts only after the number passes the mobile check, so an
                // invalid entry never locks the button.
                findViewById<CountDownButton>(R.id.countBtn)?.startCountDown()
                // Submit reads the phone field again rather than keeping this number, so the code
                // is tied to whatever number is there at submit time.
                presenter?.sendSms(phone, "add_employee")
            }
        })

        findViewById<Button>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = findViewById<CleanableEditText>(R.id.etPhoneNum)?.text.toString()
                if (!PhoneUtils.isMobile(phone)) {
                    showNotice(getString(R.string.retail_login_mobile_error))
                    return
                }
                val code = findViewById<EditText>(R.id.etValCode)?.text.toString()
                if (TextUtils.isEmpty(code)) {
                    // The field's own layout hint is reused as the error message, so changing the
                    // hint changes this notice.
                    showNotice(findViewById<EditText>(R.id.etValCode).hint.toString())
                    return
                }

                val nickName = findViewById<EditText>(R.id.etNickName)?.text.toString()
                if (TextUtils.isEmpty(nickName)) {
                    showNotice(findViewById<EditText>(R.id.etNickName).hint.toString())
                    return
                }

                val rate = findViewById<EditText>(R.id.etCommissionRate)?.text.toString()
                if (TextUtils.isEmpty(rate)) {
                    showNotice(findViewById<EditText>(R.id.etCommissionRate).hint.toString())
                    return
                }
                // Only an upper bound is enforced: "120" is rejected, "100" passes, and there is
                // no lower-bound check.
                if (PhoneUtils.parseInt(rate) > 100) {
                    showNotice("分成比例不能大于100")
                    return
                }

                val openRate = findViewById<EditText>(R.id.etCommissionOpenRate)?.text.toString()
                if (TextUtils.isEmpty(openRate)) {
                    showNotice(findViewById<EditText>(R.id.etCommissionOpenRate).hint.toString())
                    return
                }
                if (PhoneUtils.parseInt(openRate) > 100) {
                    showNotice("分成比例不能大于100")
                    return
                }

                // Nothing is sent until this dialog is confirmed, and the values checked above are
                // the ones submitted.
                XPopup.Builder(this@OpenEmployeeAct)
                    .asConfirm(getString(R.string.tip), "确认无误提交", object : OnConfirmListener {
                        override fun onConfirm() {
                            // The lambda is the presenter's completion callback, and only
                            // confirming its dialog calls `finish()`.
                            presenter?.saveEmployee(phone, nickName, code, rate, openRate) {
                                XPopup.Builder(this@OpenEmployeeAct)
                                    .asConfirm(getString(R.string.tip),
                                         "账号已开通",
                                         object : OnConfirmListener {
                                            override fun onConfirm() {
                                                finish()
                                            }
                                        }).show()
                            }
                        }
                    }).show()
            }
        })
    }

    override fun initPresenter() {
        // `sendSms` and `saveEmployee` are called through the nullable `presenter`, so any call
        // made before this assignment does nothing.
        presenter = OpenEmployeePresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_employee
    }
}
