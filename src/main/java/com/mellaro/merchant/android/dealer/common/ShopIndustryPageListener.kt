/*
 * A listener for one page of ShopIndustry results. The anonymous TypeToken subclass keeps
 * HttpResponse<PageResult<ShopIndustry>> with its type arguments, which a class literal would
 * erase. A subclass that overrides no failure handler gets no signal when a load fails.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.dealer.bean.ShopIndustry
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

abstract class ShopIndustryPageListener : HttpDataListener<PageResult<ShopIndustry>>() {

    /**
     * This fixes the response type once, so implementers only have to write onLoadDataSuccess.
     */
    override fun getClassType(): Type {
        return object : TypeToken<HttpResponse<PageResult<ShopIndustry>>>() {}.type
    }

    /**
     * Failures are ignored by default; override this to report them.
     */
    override fun onLoadDataFail(msg: String, code: Int) {
    }
}
