/*
 * Generic type for a response whose payload parses as a plain string.
 */
package com.mellaro.merchant.android.dealer.earning

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class HttpStringTypeToken : TypeToken<HttpResponse<String>>()
