/*
 * Defines the view and presenter contracts for a paged list of supplier open audit entries; the
 * presenter extends the shared list presenter with account-detail loading and pass and reject
 * actions keyed by id.
 */
package com.mellaro.merchant.android.dealer.supplier.open.audit

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.SupplierOpenAudit
import com.mellaro.merchant.android.model.PageResult

class AuditContract {

    interface AuditListView : ListContract.ListView<PageResult<SupplierOpenAudit>>

    interface AuditPresenter : ListContract.ListPresenter<AuditListView, PageResult<SupplierOpenAudit>>,
        AccountDetailLoader {

        fun reject(id: String, callback: () -> Unit)

        fun pass(id: String, callback: () -> Unit)
    }

}
