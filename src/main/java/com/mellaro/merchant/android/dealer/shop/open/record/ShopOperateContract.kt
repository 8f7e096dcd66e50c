/*
 * Declares the MVP contract for the operation-record list: the model is a plain
 * FragmentContract.Loader, the view receives PageResult<OperateRecord> pages, and the presenter
 * combines list paging with AccountDetailLoader.
 */
package com.mellaro.merchant.android.dealer.shop.open.record

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.account.AccountDetailLoader
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.model.PageResult

class ShopOperateContract {

    interface ShopOperateModel : FragmentContract.Loader

    interface ShopOperateView : ListContract.ListView<PageResult<OperateRecord>>

    interface ShopOperatePresenter : ListContract.ListPresenter<ShopOperateView, PageResult<OperateRecord>>,
        AccountDetailLoader
}
