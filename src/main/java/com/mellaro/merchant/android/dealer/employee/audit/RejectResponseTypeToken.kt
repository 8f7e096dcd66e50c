/*
 * Gson type token for an HttpResponse with a String payload.
 */
package com.mellaro.merchant.android.dealer.employee.audit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class RejectResponseTypeToken: TypeToken<HttpResponse<String>>() {
}
