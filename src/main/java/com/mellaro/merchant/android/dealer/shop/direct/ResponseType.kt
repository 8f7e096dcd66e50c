/*
 * Gson TypeToken subclass that keeps the nested generic type HttpResponse<PageResult<ShopItem>>
 * available at runtime for parsing paged shop responses.
 */
package com.mellaro.merchant.android.dealer.shop.direct

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

internal class ResponseType : TypeToken<HttpResponse<PageResult<ShopItem>>>()
