package com.mellaro.merchant.android.dealer.employee.detail

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeePromo
import com.mellaro.merchant.android.model.PageResult

/**
 * Keeps HttpResponse<PageResult<EmployeePromo>> at runtime as a Type, which the presenter returns
 * from getDataType when it parses each list page.
 */
class EmployeePromoTypeToken : TypeToken<HttpResponse<PageResult<EmployeePromo>>>()
