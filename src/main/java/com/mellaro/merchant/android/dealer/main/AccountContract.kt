/*
 * Defines the main account screen's contract: its presenter must also check versions and load
 * dealer details, and its view is a plain View2.
 */
package com.mellaro.merchant.android.dealer.main

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.common.support.VersionChecker
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader

class AccountContract {

    interface AccountActions: FragmentContract.Presenter<AccountView>, VersionChecker, AccountDetailLoader
    interface AccountView: FragmentContract.View2
}
