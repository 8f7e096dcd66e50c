/*
 * Declares the view and presenter interfaces for the paged list of shop-opening applications. The
 * presenter also acts as an AccountDetailLoader and adds pass and reject actions that take an
 * application id.
 */
package com.mellaro.merchant.android.dealer.shop.open.audit

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.ShopOpenAudit
import com.mellaro.merchant.android.model.PageResult

class ShopAuditContract {

    interface AuditView : ListContract.ListView<PageResult<ShopOpenAudit>>

    interface AuditPresenter :
        ListContract.ListPresenter<AuditView, PageResult<ShopOpenAudit>>,
        AccountDetailLoader {
        fun rejectApply(id: String, callback: () -> Unit)
        fun passApply(id: String, callback: () -> Unit)
    }


}
