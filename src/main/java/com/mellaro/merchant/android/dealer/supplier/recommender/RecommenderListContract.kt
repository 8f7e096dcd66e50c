/*
 * Declares the contracts for a paged recommender list. Its presenter can restart loading with an
 * optional search text, and leaving the text out means no filter.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.RecommenderItem
import com.mellaro.merchant.android.model.PageResult

class RecommenderListContract {
    interface RecommenderListPresenterApi : ListContract.ListPresenter<RecommenderListView, PageResult<RecommenderItem>> {
        fun loadBy(searchValue: String? = null)
    }

    interface RecommenderListView : ListContract.ListView<PageResult<RecommenderItem>> {
    }
}
