/*
 * Holds the runtime generic type HttpResponse<ValiditySubmitInfo>, which erasure would drop, for
 * the personal detail response.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ValiditySubmitInfo

internal class PersonalDetailResponseType internal constructor() :
    TypeToken<HttpResponse<ValiditySubmitInfo>>()
