/*
 * Captures the generic HttpResponse<String> type for the edit reply, which erasure would otherwise
 * hide.
 */
package com.mellaro.merchant.android.employee.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class EditInfoResponseType : TypeToken<HttpResponse<String>>()
