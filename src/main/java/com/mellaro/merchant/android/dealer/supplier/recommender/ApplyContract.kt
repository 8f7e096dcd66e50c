/*
 * Declares the presenter and view contracts for a paged list of recommender applications. The
 * presenter can also approve or reject one application by id, and it reports success through a
 * callback.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.model.PageResult

class ApplyContract {
    interface ApplyPresenterApi : ListContract.ListPresenter<ApplyView, PageResult<RecommenderApply>> {
        fun passApply(id: String, callback: () -> Unit)
        fun rejectApply(id: String, rejectReason: String, callback: () -> Unit)
    }

    interface ApplyView : ListContract.ListView<PageResult<RecommenderApply>> {
    }
}
