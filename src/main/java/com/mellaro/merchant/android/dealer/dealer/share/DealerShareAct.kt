/*
 * A CoverShareAct screen whose presenter is a SharePresenter over HttpModel built with this
 * activity, and the activity itself serves as the ShareTarget view.
 */
package com.mellaro.merchant.android.dealer.dealer.share

import com.mellaro.merchant.android.dealer.shop.share.CoverShareAct
import com.mellaro.merchant.android.http.HttpModel

class DealerShareAct : CoverShareAct<ShareContracts.ShareActions, ShareContracts.ShareTarget>(), ShareContracts.ShareTarget {
    override fun initPresenter() {
        presenter = SharePresenter(HttpModel(this))
    }
}
