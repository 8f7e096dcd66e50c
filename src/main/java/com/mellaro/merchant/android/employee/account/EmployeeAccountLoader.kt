/*
 * Sends a JSON POST to the employee/auth/detail path through HttpModel and passes the parsed
 * EmployeeAccountInfo to the caller's lambda. Implementers inherit this as a default method, which
 * uses the application context for both the request builder and the model. The callback runs only
 * on success.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.EmployeeAccountInfo
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

interface EmployeeAccountLoader {
  fun loadAccountInfo(callback: (EmployeeAccountInfo) -> Unit) {
    val request = RequestBuilderFactory.getInstance(BaseApplication.appContext)
      .build(
        DealerServer().path("employee/auth/detail"), HttpMethod.POST, RequestBuilder.BodyType.JSON)
    HttpModel(BaseApplication.appContext)
      .toLoadData(object : HttpDataListener<EmployeeAccountInfo>() {
        override fun onLoadDataSuccess(account: EmployeeAccountInfo) {
          callback(account)
        }

        // An anonymous TypeToken subclass keeps the generic type argument that a plain class
        // literal would lose.
        override fun getClassType(): Type {
          return EmployeeAccountInfoTypeToken().type
        }

        override fun onLoadDataFail(msg: String, code: Int) {
          // failures are ignored
        }

      }, request)
  }
}
