/*
 * Pairs a logout view with a presenter that also carries VersionChecker and EmployeeAccountLoader.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker

class LogoutContract {

    interface View : FragmentContract.View2

    interface Presenter : FragmentContract.Presenter<View>, VersionChecker, EmployeeAccountLoader {

        /**
         * The callback runs only after the server accepts the logout.
         */
        fun logout(callback: () -> Unit)

    }

}
