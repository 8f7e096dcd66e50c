/*
 * Declares the account screen's view and presenter types; the presenter joins the fragment
 * presenter with VersionChecker, AccountDetailLoader and a callback-based logout.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker

interface AccountContract {
    interface AccountView : FragmentContract.View2 {
    }

    interface AccountPresenter : FragmentContract.Presenter<AccountView>, VersionChecker,
        AccountDetailLoader {
        /**
         * 登出
         */
        fun logout(callback: () -> Unit)
    }
}
