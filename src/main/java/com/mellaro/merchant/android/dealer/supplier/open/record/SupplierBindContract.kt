/*
 * Groups the interfaces for the bound-supplier list. The view receives
 * PageResult<SupplierBindItem> pages, the presenter drives that view and is also an
 * AccountDetailLoader, and the model is a plain FragmentContract.Loader.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.SupplierBindItem
import com.mellaro.merchant.android.model.PageResult

/**
 * View, presenter and model contracts for the list of bound suppliers.
 */
class SupplierBindContract {







    interface SupplierBindListView : ListContract.ListView<PageResult<SupplierBindItem>> {}

    interface SupplierBindPresenterContract : ListContract.ListPresenter<SupplierBindListView, PageResult<SupplierBindItem>> , AccountDetailLoader

    interface SupplierBindModel : FragmentContract.Loader {

    }

}
