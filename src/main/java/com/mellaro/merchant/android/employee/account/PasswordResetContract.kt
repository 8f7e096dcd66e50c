/*
 * Pairs a password-reset view, which is handed the reply text, with a presenter that also
 * implements SmsSender.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class PasswordResetContract {

    interface View : FragmentContract.View2 {

        /**
         * Receives the string from the response body.
         */
        fun onPasswordReset(msg: String?)

    }

    interface Presenter : FragmentContract.Presenter<View>, SmsSender {

        /**
         * All three values are nullable, and the presenter sends them without checking.
         */
        fun resetPassword(phoneNumber: String?, password: String?, code: String?)

    }

}
