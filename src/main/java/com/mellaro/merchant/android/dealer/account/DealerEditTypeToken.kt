/*
 * Runtime type for parsing the dealer edit response's string payload envelope.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class DealerEditTypeToken internal constructor() : TypeToken<HttpResponse<String?>?>()
