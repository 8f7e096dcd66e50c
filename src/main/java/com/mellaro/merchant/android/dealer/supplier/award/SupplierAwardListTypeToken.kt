/*
 * Captures the full generic type of a paged supplier-award list response, so Gson keeps the nested
 * type arguments when deserializing.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.model.PageResult

class SupplierAwardListTypeToken : TypeToken<HttpResponse<PageResult<SupplierOrderAward>>>()
