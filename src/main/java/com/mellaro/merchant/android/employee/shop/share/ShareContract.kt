/*
 * Groups the share screen's interfaces: the presenter merges cover-share actions with a fragment
 * presenter bound to ShareView, which adds nothing beyond View2.
 */
package com.mellaro.merchant.android.employee.shop.share

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.shop.share.CoverShareActions

class ShareContract {

    interface ShareActions : CoverShareActions, FragmentContract.Presenter<ShareView>

    interface ShareView : FragmentContract.View2 {

    }

}
