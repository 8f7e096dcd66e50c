/*
 * Declares a Gson TypeToken for an HTTP response that wraps employee account info.
 */
package com.mellaro.merchant.android.employee.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeAccountInfo

internal class EmployeeAccountInfoTypeToken : TypeToken<HttpResponse<EmployeeAccountInfo>>()
