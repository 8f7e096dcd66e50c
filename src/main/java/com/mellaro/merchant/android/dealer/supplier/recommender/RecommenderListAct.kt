/*
 * Opens a single-fragment screen whose content is RecommenderListFrag.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.elmetec.live.common.activity.BaseFragmentActivity

class RecommenderListAct : BaseFragmentActivity() {
    override fun getFragClass(): Class<RecommenderListFrag> {
        return RecommenderListFrag::class.java
    }
}
