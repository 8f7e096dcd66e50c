/*
 * Runtime type for parsing the UserInfo envelope returned by the phone login request.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.model.UserInfo

class LoginTypeToken internal constructor() : TypeToken<HttpResponse<UserInfo>?>()
