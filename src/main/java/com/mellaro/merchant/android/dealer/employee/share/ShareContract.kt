/*
 * Pairs the share screen's presenter contract with the cover-sharing actions, and pairs its view
 * with the View2 contract.
 */
package com.mellaro.merchant.android.dealer.employee.share

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.shop.share.CoverShareActions

class ShareContract {

    interface ShareActions : FragmentContract.Presenter<ShareView>, CoverShareActions

    interface ShareView : FragmentContract.View2
}
