/*
 * Subclassing TypeToken with concrete arguments keeps the nested response, page and item types
 * available at runtime for parsing.
 */
package com.mellaro.merchant.android.dealer.shop.indirect

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopItemIndirect
import com.mellaro.merchant.android.model.PageResult

class ResponseType:TypeToken<HttpResponse<PageResult<ShopItemIndirect>>>() {
}
