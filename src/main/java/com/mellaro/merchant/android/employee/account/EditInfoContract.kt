/*
 * Declares the view and presenter pair for editing an employee's nickname and head image URL; the
 * presenter also takes on VersionChecker and PicUploader.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker
import com.mellaro.merchant.android.dealer.common.PicUploader

class EditInfoContract {

    interface View : FragmentContract.View2

    interface Presenter : FragmentContract.Presenter<View>, VersionChecker, PicUploader {

        /**
         * Both values default to null, so a caller can pass just one; the callback receives the
         * two values that were sent.
         */
        fun editEmployeeInfo(
            nickName: String? = null,
            headImgUrl: String? = null,
            callback: (String?, String?) -> Unit
        )

    }

}
