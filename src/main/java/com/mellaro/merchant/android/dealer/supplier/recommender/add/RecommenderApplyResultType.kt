/*
 * A Gson type token for the apply response, an envelope around a possibly null String.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.add

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class RecommenderApplyResultType
    : TypeToken<HttpResponse<String?>?>()
