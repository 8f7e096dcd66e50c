/*
 * Gson TypeToken for an HttpResponse holding one ShopOrderAward, used to parse the statistics
 * reply.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward

class ShopOrderAwardType : TypeToken<HttpResponse<ShopOrderAward>>()
