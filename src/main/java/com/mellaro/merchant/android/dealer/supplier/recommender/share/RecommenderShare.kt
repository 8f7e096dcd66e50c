package com.mellaro.merchant.android.dealer.supplier.recommender.share

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.shop.share.CoverShareActions

class RecommenderShare {

    interface ShareTarget: FragmentContract.View2

    /**
     * Presenter contract for a ShareTarget view, adding load to the cover-share
     * actions.
     */
    interface ShareRecommender: FragmentContract.Presenter<ShareTarget>, CoverShareActions {
        fun load()
    }


}
