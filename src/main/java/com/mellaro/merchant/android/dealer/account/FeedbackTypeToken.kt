/*
 * Runtime type for parsing the feedback response's string payload envelope.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class FeedbackTypeToken internal constructor() : TypeToken<HttpResponse<String?>?>()
