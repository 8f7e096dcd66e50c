/*
 * Captures HttpResponse<String?> as a runtime Type for parsing the merchant apply response.
 */
package com.mellaro.merchant.android.employee.shop.open

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class MerchantApplyTypeToken: TypeToken<HttpResponse<String?>>()
