/*
 * Provides the List<CheckableOption> type that ExpressCompanyListAct passes to JsonLoader.
 */
package com.mellaro.merchant.android.common

import com.google.gson.reflect.TypeToken
import com.mellaro.merchant.android.model.CheckableOption as ExpressCompany

class ExpressCompanyListTypeToken : TypeToken<List<ExpressCompany>>() {

}
