/*
 * Captures the generic type of a single supplier-award response, so Gson can deserialize the
 * wrapped object.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward

class SupplierAwardTypeToken: TypeToken<HttpResponse<SupplierOrderAward>>() {
	
}
