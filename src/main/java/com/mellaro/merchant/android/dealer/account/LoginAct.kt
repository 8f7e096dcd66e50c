/*
 * Builds a LoginPresenterImpl over HttpModel. The login button passes the raw phone and password
 * text to presenter.login, with no checks here. On success the account is stored as personal info,
 * DealerMainActivity opens, and this screen finishes so back does not return to login.
 */
package com.mellaro.merchant.android.dealer.account

import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.main.DealerMainActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.UserInfo

/**
 * The dealer's phone and password login; the account is kept by AccountManager, then the dealer's
 * main screen opens.
 */
class LoginAct : BaseMvpActivity<LoginContract.LoginPresenter, LoginContract.LoginView>(),
    LoginContract.LoginView {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initPresenter() {
        presenter = LoginPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        title = getString(R.string.login_dealer_title)
        // Both fields are read at click time, so the latest typed text is sent.
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            presenter.login(
                findViewById<EditText>(R.id.etPhoneNum).text.toString(),
                findViewById<EditText>(R.id.etPassword).text.toString()
            )
        }
    }

    override fun showLoginSuccess(account: UserInfo?) {
        // The account is stored before navigating, so the main screen can read it.
        AccountManager.getInstance().setPersonalInfo(account)
        navigateTo(DealerMainActivity::class.java)
        finish()
    }
}
