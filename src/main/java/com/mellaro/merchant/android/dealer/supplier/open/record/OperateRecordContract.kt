/*
 * Groups the interfaces for the operate-record list. The view receives PageResult<OperateRecord>
 * pages, the presenter drives that view and is also an AccountDetailLoader, and the model is a
 * plain FragmentContract.Loader.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.model.PageResult

/**
 * View, presenter and model contracts for the list of quota operation records.
 */
class OperateRecordContract {







    interface OperateRecordListView : ListContract.ListView<PageResult<OperateRecord>> {}

    interface OperateRecordPresenterContract : ListContract.ListPresenter<OperateRecordListView, PageResult<OperateRecord>> , AccountDetailLoader

    interface OperateRecordModel : FragmentContract.Loader {

    }

}
