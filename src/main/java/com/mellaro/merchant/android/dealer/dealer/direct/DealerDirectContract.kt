package com.mellaro.merchant.android.dealer.dealer.direct

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.DealerItem
import com.mellaro.merchant.android.model.PageResult

class DealerDirectContract {

    interface DealerDirectView : ListContract.ListView<PageResult<DealerItem>> {

    }

    interface DealerDirectPresenter :
        ListContract.ListPresenter<DealerDirectView, PageResult<DealerItem>> {

        /**
         * Both parameters default to null, so loadBy() is the same as loadBy(null, null).
         * orderByColumn takes the keys the spinner passes.
         */
        fun loadBy(searchValue: String? = null, orderByColumn: String? = null)

    }
}
