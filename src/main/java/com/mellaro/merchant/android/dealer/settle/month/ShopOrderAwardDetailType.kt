/*
 * Captures the generic type HttpResponse<PageResult<ShopOrderAwardDetail>> in a Gson TypeToken so
 * the list reply can be parsed despite type erasure.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopOrderAwardDetail
import com.mellaro.merchant.android.model.PageResult

class ShopOrderAwardDetailType : TypeToken<HttpResponse<PageResult<ShopOrderAwardDetail>>>()
