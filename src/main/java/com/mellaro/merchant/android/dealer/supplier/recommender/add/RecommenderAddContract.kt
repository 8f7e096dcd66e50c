/*
 * Declares the view and presenter pair for a paged list of recommender applications, where the
 * presenter also submits one application by its ID and then runs a callback.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.add

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.model.PageResult

class RecommenderAddContract {
    interface View : ListContract.ListView<PageResult<RecommenderApply>> {

    }

    interface Presenter : ListContract.ListPresenter<View, PageResult<RecommenderApply>> {
        fun apply(id: String, callback: () -> Unit)
    }
}
