/*
 * Declares the view and presenter pair for the open-shop form; the presenter takes a completion
 * callback.
 */
package com.mellaro.merchant.android.employee.shop.open

import com.elmetec.live.common.fragment.FragmentContract

class EmployeeOpenShopContract {

  interface ShopOpenView : FragmentContract.View2 {

  }

  interface ShopOpenPresenter : FragmentContract.Presenter<ShopOpenView> {
    fun submitApply(phone: String, name: String, callback: () -> Unit)
  }
}
