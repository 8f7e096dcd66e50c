package com.mellaro.merchant.android.employee.shop.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

/**
 * Declares nothing but an empty load; all other behaviour is inherited.
 */
class SharePresenter(loader: FragmentContract.Loader?) : BasePresenter<ShareContract.ShareView>(loader),
    ShareContract.ShareActions {

    override fun load() {

    }

}
