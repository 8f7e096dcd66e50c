/*
 * Types the dealer visit screen's MVP pieces: a loader model, plus a list view and a list
 * presenter that both work on PageResult<DealerVisit> pages.
 */
package com.mellaro.merchant.android.dealer.dealer.visit

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.DealerVisit
import com.mellaro.merchant.android.model.PageResult

class DealerVisitContracts {

    interface DealerVisitModel : FragmentContract.Loader

    interface DealerVisitView : ListContract.ListView<PageResult<DealerVisit>>

    interface DealerVisitPresenter : ListContract.ListPresenter<DealerVisitView, PageResult<DealerVisit>>
}
