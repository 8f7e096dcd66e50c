/*
 * Captures the full generic type of a paged earnings response, so Gson can parse it despite type
 * erasure.
 */
package com.mellaro.merchant.android.dealer.earning

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.EarningsItem
import com.mellaro.merchant.android.model.PageResult

class EarningsItemTypeToken : TypeToken<HttpResponse<PageResult<EarningsItem>>>()
