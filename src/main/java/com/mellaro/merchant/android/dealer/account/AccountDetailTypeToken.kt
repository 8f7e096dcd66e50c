/*
 * Captures the generic type HttpResponse<AccountDetailInfo?> at runtime so the account-detail
 * response envelope can be deserialized.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.AccountDetailInfo

class AccountDetailTypeToken internal constructor() :
    TypeToken<HttpResponse<AccountDetailInfo?>?>()
