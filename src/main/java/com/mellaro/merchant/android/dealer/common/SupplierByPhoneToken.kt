/*
 * Gson type token for a response envelope carrying a nullable SupplierBindInfo, read by
 * querySupplier.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.SupplierBindInfo

class SupplierByPhoneToken : TypeToken<HttpResponse<SupplierBindInfo?>>() {}
