/*
 * Captures HttpResponse<UserInfo> so the wrapped account in the phone login reply can be parsed
 * despite generic erasure.
 */
package com.mellaro.merchant.android.employee.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.model.UserInfo

class PhoneLoginResponseType : TypeToken<HttpResponse<UserInfo>>()
