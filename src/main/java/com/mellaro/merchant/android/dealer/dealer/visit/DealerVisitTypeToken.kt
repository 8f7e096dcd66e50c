/*
 * Subclassing TypeToken keeps the full generic type HttpResponse<PageResult<DealerVisit>>, so Gson
 * can parse it despite type erasure.
 */
package com.mellaro.merchant.android.dealer.dealer.visit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.DealerVisit
import com.mellaro.merchant.android.model.PageResult

class DealerVisitTypeToken : TypeToken<HttpResponse<PageResult<DealerVisit>>>()
