/*
 * Subclassing TypeToken keeps HttpResponse<PageResult<BaseBean?>> as a full generic Type for
 * parsing.
 */
package com.mellaro.merchant.android.template.kt

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.model.BaseBean
import com.mellaro.merchant.android.model.PageResult

class ListResponseType : TypeToken<HttpResponse<PageResult<BaseBean?>>>()
