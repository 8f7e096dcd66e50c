/*
 * Keeps the generic type of a response holding order earnings analysis, for Gson parsing.
 */
package com.mellaro.merchant.android.dealer.earning

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.OrderEarningsData

class OrderEarningsTypeToken : TypeToken<HttpResponse<OrderEarningsData>>()
