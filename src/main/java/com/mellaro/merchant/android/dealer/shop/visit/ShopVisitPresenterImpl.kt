/*
 * Supplies the request and the response type that BaseListPresenter needs to load shop visits page
 * by page. getRequestParam builds a POST with a JSON body to the browse-list path, carrying the
 * current pageIndex and pageSize. getDataType tells the base class to parse the reply as an
 * HttpResponse wrapping a PageResult of ShopVisit.
 */
package com.mellaro.merchant.android.dealer.shop.visit

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopVisit
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitContract.ShopVisitPresenter
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitContract.ShopVisitView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopVisitPresenterImpl(model: FragmentContract.Loader) :
    BaseListPresenter<ShopVisitView, PageResult<ShopVisit>>(model),
    ShopVisitPresenter {

    override fun getDataType(): Type {
        return ShopVisitResponseType().type
    }

    override fun getRequestParam(): RequestBuilder {
        // pageIndex and pageSize are read each time this runs, so every request carries the page
        // the base presenter currently holds.
        return ParameterBuilder.getInstance(context)
            .build(DealerServer().path("to/merchant/promotion/browse/list")
                .param("pageNum", pageIndex)
                .param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON)
    }

    /**
     * Subclassing Gson's TypeToken keeps the full generic type at runtime, which a plain class
     * literal would lose to erasure.
     */
    class ShopVisitResponseType: TypeToken<HttpResponse<PageResult<ShopVisit>>>()
}
