/*
 * Base listener for industry-list requests that fixes the response type and leaves only
 * onLoadDataSuccess for subclasses.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.model.DataList
import java.lang.reflect.Type

abstract class ShopIndustryListener : HttpDataListener<DataList<ShopIndustry>>() {


    /**
     * Failures are dropped silently unless a subclass overrides this.
     */
    override fun onLoadDataFail(msg: String, errorCode: Int) {

    }

    override fun getClassType(): Type =
        object : TypeToken<HttpResponse<DataList<ShopIndustry>>>() {}.type
}
