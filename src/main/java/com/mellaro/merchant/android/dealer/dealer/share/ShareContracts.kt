package com.mellaro.merchant.android.dealer.dealer.share

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.shop.share.CoverShareActions

/**
 * ShareView is the presenter side, typed on ShareTarget as its view.
 */
class ShareContracts {

    interface ShareView : CoverShareActions, FragmentContract.Presenter<ShareTarget>

    interface ShareTarget : FragmentContract.View2
}
