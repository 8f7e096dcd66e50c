/*
 * Supplies Gson the List<String> type used to parse stored account lists.
 */
package com.mellaro.merchant.android.account

import com.google.gson.reflect.TypeToken

class AccountListTypeToken : TypeToken<List<String>>() {

}
