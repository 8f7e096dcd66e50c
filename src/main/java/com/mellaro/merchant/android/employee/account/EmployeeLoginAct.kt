/*
 * Login screen: a click sends the typed phone number and password to PhoneLoginPresenter, and when
 * the presenter hands back the account it is stored and this screen is replaced by
 * EmployeeMainActivity.
 */
package com.mellaro.merchant.android.employee.account

import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.employee.main.EmployeeMainActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.UserInfo

/**
 * The promoter's phone and password login; the account is kept by AccountManager, then the
 * promoter's main screen opens.
 */
class EmployeeLoginAct : BaseMvpActivity<PhoneLoginContract.Presenter, PhoneLoginContract.View>(),
    PhoneLoginContract.View {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initPresenter() {
        presenter = PhoneLoginPresenter(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        title = getString(R.string.login_employee_title)
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Both fields are read at click time and passed on without any check here.
            presenter.loginWithPhone(
                findViewById<EditText>(R.id.etPhoneNum).text.toString(),
                findViewById<EditText>(R.id.etPassword).text.toString()
            )
        }
    }

    override fun onAccountLoaded(account: UserInfo?) {
        // Stored before navigating; finish then removes this screen so back does not return to the
        // login.
        AccountManager.getInstance().setPersonalInfo(account)
        navigateTo(EmployeeMainActivity::class.java)
        finish()
    }
}
