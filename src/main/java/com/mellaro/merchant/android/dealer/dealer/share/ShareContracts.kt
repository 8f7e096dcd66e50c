/*
 * Pairs a presenter contract, which adds cover-share actions to a fragment presenter, with the
 * fragment view it drives.
 */
package com.mellaro.merchant.android.dealer.dealer.share

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.shop.share.CoverShareActions

class ShareContracts {

    interface ShareActions : CoverShareActions, FragmentContract.Presenter<ShareTarget>

    interface ShareTarget : FragmentContract.View2
}
