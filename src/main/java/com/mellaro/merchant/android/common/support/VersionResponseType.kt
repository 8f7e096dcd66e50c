/*
 * Gson TypeToken that keeps the generic argument of HttpResponse<AppVersion>, so the version
 * response parses into AppVersion.
 */
package com.mellaro.merchant.android.common.support

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.model.AppVersion

class VersionResponseType : TypeToken<HttpResponse<AppVersion>>()
