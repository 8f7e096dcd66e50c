/*
 * Pairs a phone-login view that receives the loaded UserInfo with a presenter that takes a phone
 * number and password.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.model.UserInfo

class PhoneLoginContract {

    interface View : FragmentContract.View2 {

        fun onAccountLoaded(account: UserInfo?)

    }

    interface Presenter : FragmentContract.Presenter<View> {

        fun loginWithPhone(phoneNumber: String?, password: String?)

    }

}
