/*
 * Types the open-shop list screen: its view and presenter both work on PageResult pages of
 * EmployeeOpenShopItem, and the model side is only a FragmentContract.Loader.
 */
package com.mellaro.merchant.android.employee.shop.open

import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.dealer.bean.EmployeeOpenShopItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeOpenShopListContract {
  interface ShopListView : ListContract.ListView<PageResult<EmployeeOpenShopItem>>

  interface ShopListPresenter : ListContract.ListPresenter<ShopListView, PageResult<EmployeeOpenShopItem>>

  interface ShopListModel : FragmentContract.Loader

}
