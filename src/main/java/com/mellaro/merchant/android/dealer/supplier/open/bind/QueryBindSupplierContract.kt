/*
 * Holder of two interfaces only: a BindPresenter is a FragmentContract presenter of BindView that
 * also takes on DealerAccountApi, and BindView adds nothing to View2.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.DealerAccountApi

/**
 * Groups the presenter and view interfaces for the supplier-binding screen.
 */
class QueryBindSupplierContract {
    /**
     * The presenter also carries the DealerAccountApi calls.
     */
    interface BindPresenter : FragmentContract.Presenter<BindView>, DealerAccountApi
    interface BindView : FragmentContract.View2
}
