/*
 * A Gson type token for the paged application list response; subclassing keeps the generic
 * arguments available at runtime.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.add

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.RecommenderApply
import com.mellaro.merchant.android.model.PageResult

class RecommenderApplyListType
    : TypeToken<HttpResponse<PageResult<RecommenderApply>>>()
