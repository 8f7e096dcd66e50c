package com.mellaro.merchant.android.dealer.employee.detail

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeDetail

/**
 * Keeps the generic type HttpResponse<EmployeeDetail> at runtime so the detail response can be
 * parsed despite type erasure.
 */
class EmployeeDetailTypeToken : TypeToken<HttpResponse<EmployeeDetail>>()
