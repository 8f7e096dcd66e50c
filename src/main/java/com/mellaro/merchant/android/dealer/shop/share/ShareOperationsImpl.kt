/*
 * Presenter for the share view that passes its possibly null loader to BasePresenter and loads
 * nothing itself.
 */
package com.mellaro.merchant.android.dealer.shop.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

class ShareOperationsImpl(loader: FragmentContract.Loader?) :
    BasePresenter<ShareContract.ShareView>(loader),
    ShareContract.ShareOperations {

    /**
     * Left empty, so calling load fetches no data.
     */
    override fun load() {
        //ignore
    }
}
