/*
 * Captures HttpResponse<String> for the password reset reply despite generic erasure.
 */
package com.mellaro.merchant.android.employee.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class PasswordResetResponseType : TypeToken<HttpResponse<String>>()
