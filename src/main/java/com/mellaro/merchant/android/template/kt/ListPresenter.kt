/*
 * Gives the base list presenter a paged POST request and the response type used to read it. Each
 * request carries the presenter's current pageIndex and pageSize as pageCurr and pageSize.
 */
package com.mellaro.merchant.android.template.kt

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract.Loader
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.http.HotelServer
import com.mellaro.merchant.android.model.BaseBean
import com.mellaro.merchant.android.model.PageResult
import com.mellaro.merchant.android.template.kt.ListContract.ListPresenterApi
import com.mellaro.merchant.android.template.kt.ListContract.ListView
import java.lang.reflect.Type

class ListPresenter(model: Loader) : BaseListPresenter<ListView, PageResult<BaseBean?>>(model), ListPresenterApi {

    /**
     * pageIndex and pageSize are read on each call, so every request follows the page the base
     * presenter is on; for example, index 2 with size 20 sends pageCurr=2 and pageSize=20.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
            .build(
                HotelServer().path("")
                    .param("pageCurr", pageIndex)
                    .param("pageSize", pageSize)
            , HttpMethod.POST, RequestBuilder.BodyType.JSON)
    }

    override fun getDataType(): Type {
        return ListResponseType().type
    }
}
