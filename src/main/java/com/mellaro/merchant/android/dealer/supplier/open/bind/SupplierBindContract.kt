/*
 * Groups the interfaces for supplier binding: BindHost is the view side, built on View2, and
 * BindSupplierOps is the presenter side, which adds DealerAccountApi.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.common.DealerAccountApi

class SupplierBindContract {

    interface BindHost : FragmentContract.View2 {
    }


    interface BindSupplierOps : FragmentContract.Presenter<BindHost>, DealerAccountApi {
    }
}
