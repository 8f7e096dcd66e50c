/*
 * Captures the full generic type of a supplier-list page response so Gson can deserialize it
 * despite type erasure.
 */
package com.mellaro.merchant.android.dealer.supplier

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.SupplierItem
import com.mellaro.merchant.android.model.PageResult

class SupplierListResponseType :TypeToken<HttpResponse<PageResult<SupplierItem>>>()
