/*
 * Builds the request for one year's settlement list and tells the parser what type to expect back.
 * getRequestParam sends a JSON POST to earnings/settle/list with the year as its only parameter.
 * getDataType gives the response type: an HttpResponse wrapping a DataList of SettleData. Both are
 * overrides that BaseListPresenter takes.
 */
package com.mellaro.merchant.android.dealer.settle.year

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticContract.SettleStaticPresenter
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticContract.SettleStaticView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.DataList
import java.lang.reflect.Type

/**
 * year is a var, and getRequestParam reads it each time it builds a request, so setting a new year
 * makes the next request ask for that year.
 */
class SettleYearPresenter(model: FragmentContract.Loader, var year: Int) :
    BaseListPresenter<SettleStaticView, DataList<SettleData>>(model),
    SettleStaticPresenter {

    override fun getRequestParam(): RequestBuilder {
            return ParameterBuilder.getInstance(context).build(
                DealerServer().path("earnings/settle/list")
                    .param("year", year),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        }

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime; a plain class
     * reference would lose the SettleData argument through erasure.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<DataList<SettleData>>>() {}.type
}
