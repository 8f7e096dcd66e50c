/*
 * Gives the same parameterized type as EmployeeAuditListResponseTypeToken; EmployeeAuditPresenter
 * returns it from getDataType.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.model.PageResult

class EmployeeAuditListTypeToken: TypeToken<HttpResponse<PageResult<EmployeeAudit>>>() {
}
