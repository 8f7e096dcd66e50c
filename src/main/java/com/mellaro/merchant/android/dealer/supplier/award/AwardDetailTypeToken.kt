/*
 * Captures the full generic type of a paged award-detail response, so Gson can deserialize it even
 * though generics are erased.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.OrderAwardDetail
import com.mellaro.merchant.android.model.PageResult

class AwardDetailTypeToken : TypeToken<HttpResponse<PageResult<OrderAwardDetail>>>() {
	
}
