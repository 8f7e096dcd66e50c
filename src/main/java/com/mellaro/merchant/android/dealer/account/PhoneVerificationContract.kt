/*
 * Declares the view and presenter pair for resetting a password through phone verification.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class PhoneVerificationContract {

    interface PhoneVerificationView : FragmentContract.View2 {
        /**
         * Takes a nullable message for the view to present after an update.
         */
        fun showPasswordUpdated(message: String?)
    }

    /**
     * Also inherits SmsSender, so the same presenter sends the verification code.
     */
    interface PhoneVerificationPresenter : FragmentContract.Presenter<PhoneVerificationView>,
            SmsSender {

        /**
         * Submits the new password with the SMS code.
         */
        fun updatePassword(
            phoneNumber: String?,
            password: String?,
            code: String?
        )

    }

}
