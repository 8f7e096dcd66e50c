/*
 * Captures HttpResponse<String> as a runtime type for the personal submit response.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class PersonalSubmitResponseType internal constructor() : TypeToken<HttpResponse<String>>()
