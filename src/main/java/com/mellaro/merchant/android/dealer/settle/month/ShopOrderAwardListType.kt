/*
 * Captures HttpResponse<PageResult<ShopOrderAward>> in a Gson TypeToken so the paged monthly list
 * reply can be parsed despite type erasure.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.model.PageResult

class ShopOrderAwardListType : TypeToken<HttpResponse<PageResult<ShopOrderAward>>>()
