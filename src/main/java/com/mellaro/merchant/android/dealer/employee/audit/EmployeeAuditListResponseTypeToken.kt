/*
 * Captures the generic type HttpResponse<PageResult<EmployeeAudit>> despite erasure, so Gson can
 * parse an audit list page.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EmployeeAudit
import com.mellaro.merchant.android.model.PageResult

class EmployeeAuditListResponseTypeToken: TypeToken<HttpResponse<PageResult<EmployeeAudit>>>() {
}
