package com.mellaro.merchant.android.dealer.supplier.open.record

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.SupplierBindItem
import com.mellaro.merchant.android.model.PageResult

/**
 * Keeps the full generic HttpResponse<PageResult<SupplierBindItem>> type at runtime so Gson can
 * parse pages of suppliers.
 */
class SupplierBindTypeToken : TypeToken<HttpResponse<PageResult<SupplierBindItem>>>()
