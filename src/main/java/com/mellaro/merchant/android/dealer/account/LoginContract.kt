/*
 * Pairs a login view, which receives the resulting UserInfo on success, with a presenter that logs
 * in by phone number and password.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.model.UserInfo

class LoginContract {

    interface LoginView : FragmentContract.View2 {
        fun showLoginSuccess(account: UserInfo?)
    }

    interface LoginPresenter : FragmentContract.Presenter<LoginView> {
        fun login(phoneNumber: String?, password: String?)
    }

}
