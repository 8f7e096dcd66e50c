/*
 * Gson type token for a nullable String response envelope, used by openShop.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class OpenMerchantAccountToken : TypeToken<HttpResponse<String?>>() {}
