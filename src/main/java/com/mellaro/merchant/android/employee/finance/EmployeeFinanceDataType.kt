/*
 * A Gson TypeToken that keeps the generic type for parsing the statistics response.
 */
package com.mellaro.merchant.android.employee.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData

class EmployeeFinanceDataType : TypeToken<HttpResponse<EmployeeFinanceData>>() {
}
