/*
 * Captures HttpResponse<PageResult<ShopItem>> as a Gson TypeToken for the presenter's response
 * parsing.
 */
package com.mellaro.merchant.android.employee.shop

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.model.PageResult

class ShopListResponseType:TypeToken<HttpResponse<PageResult<ShopItem>>>()
