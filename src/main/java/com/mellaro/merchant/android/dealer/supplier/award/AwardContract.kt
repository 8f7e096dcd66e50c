/*
 * Declares the view and presenter contracts for a paged list of supplier order awards, built on
 * the shared list contract.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.model.PageResult

class AwardContract {
	interface AwardView : ListContract.ListView<PageResult<SupplierOrderAward>>
	interface AwardPresenter : ListContract.ListPresenter<AwardView, PageResult<SupplierOrderAward>> {
		
		/**
		 * Both filters default to null, so callers may pass neither.
		 */
		fun loadBy(searchValue: String?=null, orderByColumn: String?=null)
	}

}
