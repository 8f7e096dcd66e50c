package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.SmsSender

class PhoneVerificationContract {

    interface PhoneVerificationView : FragmentContract.View2 {
        fun showCodeSent(message: String?)
    }

    /**
     * Sending codes comes from SmsSender; this contract adds only the check.
     */
    interface PhoneVerificationPresenter : FragmentContract.Presenter<PhoneVerificationView>,
            SmsSender {

        /**
         * The type string is passed through as given; no values are defined here.
         */
        fun checkVerificationCode(
            phoneNumber: String?,
            verificationCode: String?,
            verificationCodeType: String?
        )

    }

}
