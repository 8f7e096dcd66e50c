/*
 * Holds the full generic type HttpResponse<PageResult<EmployeeItem>> so Gson can parse list pages.
 * getDataType returns it.
 */
package com.mellaro.merchant.android.dealer.employee.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeListResponseType : TypeToken<HttpResponse<PageResult<EmployeeItem>>>() {
}
