/*
 * Subclassing TypeToken keeps the full generic reply type, HttpResponse<PageResult<ShopItem>>,
 * available to Gson at runtime.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

internal class ShopListTypeToken : TypeToken<HttpResponse<PageResult<ShopItem>>>(){}
