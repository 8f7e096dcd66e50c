/*
 * Shows a paged list of open-shop applications filtered by a status code that arrives in the
 * fragment arguments and is handed to the list presenter.
 */
package com.mellaro.merchant.android.employee.shop.open

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.dealer.bean.EmployeeOpenShopItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult

class EmployeeOpenShopListFrag
  : BaseMvpListFragment<EmployeeOpenShopListContract.ShopListPresenter, EmployeeOpenShopListContract.ShopListView, PageResult<EmployeeOpenShopItem>, EmployeeOpenShopItem>(),
  EmployeeOpenShopListContract.ShopListView {
  // Defaults to 1, matching the presenter's default; newInstance and initBundle share the "status"
  // key.
  private var status: Int = 1

  override fun initBundle(bundle: Bundle?) {
    super.initBundle(bundle)
    // This must run before initPresenter, since the presenter copies status when it is built. If
    // arguments exist but lack the key, getInt gives 0.
    bundle?.let { status = it.getInt("status") }
  }

  override fun initPresenter() {
    presenter = EmployeeOpenShopListPresenter(HttpModel(context), status)
  }

  override fun initOptions() {
    super.initOptions()
    // Set here, after super.initOptions(), so these values override whatever the base options set.
    loadOnResume = true
    showDivider = true
  }

  override fun getListAdapter(): EmployeeOpenShopListAdp {
    return EmployeeOpenShopListAdp()
  }

  companion object {
    fun newInstance(status: Int): Fragment {
      val frag = EmployeeOpenShopListFrag()
      val b = Bundle()
      b.putInt("status", status)
      frag.arguments = b
      return frag
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
