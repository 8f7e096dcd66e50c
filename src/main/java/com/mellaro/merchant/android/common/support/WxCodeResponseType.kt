/*
 * Gson TypeToken for HttpResponse<String>, used to parse the share code response.
 */
package com.mellaro.merchant.android.common.support

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class WxCodeResponseType : TypeToken<HttpResponse<String>>()
