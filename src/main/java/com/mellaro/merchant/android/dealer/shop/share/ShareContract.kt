/*
 * Declares the view and presenter contracts for sharing; the presenter also takes on
 * CoverShareActions.
 */
package com.mellaro.merchant.android.dealer.shop.share

import com.elmetec.live.common.fragment.FragmentContract

class ShareContract {
    interface ShareView : FragmentContract.View2

    interface ShareOperations : FragmentContract.Presenter<ShareView>, CoverShareActions
}
