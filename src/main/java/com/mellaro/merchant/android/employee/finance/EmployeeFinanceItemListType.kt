/*
 * A Gson TypeToken that keeps the full generic type needed to parse a paged response of finance
 * items.
 */
package com.mellaro.merchant.android.employee.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceItem
import com.mellaro.merchant.android.model.PageResult

class EmployeeFinanceItemListType : TypeToken<HttpResponse<PageResult<EmployeeFinanceItem>>>() {
}
