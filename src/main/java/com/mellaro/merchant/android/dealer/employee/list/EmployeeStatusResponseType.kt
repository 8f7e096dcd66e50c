/*
 * Gson type for HttpResponse<String>, used when parsing employee status replies.
 */
package com.mellaro.merchant.android.dealer.employee.list

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class EmployeeStatusResponseType : TypeToken<HttpResponse<String>>() {
}
