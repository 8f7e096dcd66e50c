/*
 * Pairs the view and presenter interfaces for the indirect dealer list, both typed on a PageResult
 * of DealerItemIndirect, with the presenter adding a filtered reload entry point.
 */
package com.mellaro.merchant.android.dealer.dealer.indirect

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.DealerItemIndirect
import com.mellaro.merchant.android.model.PageResult

class DealerIndirectContract {
    interface DealerIndirectView : ListContract.ListView<PageResult<DealerItemIndirect>>

    interface DealerIndirectPresenter :
        ListContract.ListPresenter<DealerIndirectView, PageResult<DealerItemIndirect>> {
        /**
         * Each parameter defaults to null, so callers name only the filter they want and leave the
         * others empty.
         */
        fun loadBy(
            searchValue: String? = null,
            orderByColumn: String? = null,
            earningsSourceType: String? = null
        )
    }

}
