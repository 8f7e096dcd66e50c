/*
 * Builds the paged request for the open-shop application list and tells the base list presenter
 * how to parse its reply.
 */
package com.mellaro.merchant.android.employee.shop.open

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.EmployeeOpenShopItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class EmployeeOpenShopListPresenter(
  model: FragmentContract.Loader,
  private val status: Int = 1
) : BaseListPresenter<EmployeeOpenShopListContract.ShopListView, PageResult<EmployeeOpenShopItem>>(model),
  EmployeeOpenShopListContract.ShopListPresenter {

  /**
   * Sends a JSON POST to the list path with pageNum taken from the base class's pageIndex, plus
   * the status fixed at construction and pageSize.
   */
  override fun getRequestParam(): RequestBuilder {
    return ParameterBuilder.getInstance(context)
      .build(
        DealerServer()
          .path("employee/auth/merchant/apply/list")
          .param("pageNum", pageIndex)
          .param("status", status)
          .param("pageSize", pageSize),
        HttpMethod.POST,
        RequestBuilder.BodyType.JSON
      )
  }

  override fun getDataType(): Type {
    // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so Gson can
    // parse the response into a page of items.
    return object : TypeToken<HttpResponse<PageResult<EmployeeOpenShopItem>>>() {}.type
  }

}
