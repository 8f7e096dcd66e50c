/*
 * Implements the ShareRecommender presenter on top of BasePresenter, which receives the given
 * loader, and its load override has an empty body.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract

class ShareRecommenderImpl(loader: FragmentContract.Loader?) : BasePresenter<RecommenderShare.ShareTarget>(loader), RecommenderShare.ShareRecommender {


    override fun load() {

    }
}
