/*
 * Captures HttpResponse<String> as a runtime type for the enterprise submit response.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class SubmitResponseType internal constructor() : TypeToken<HttpResponse<String>>()
