/*
 * Supplies the list paging with its request and response type. For each page, getRequestParam
 * builds a JSON POST to DealerServer's account/quota/operating/record path. It sends the base
 * presenter's current pageIndex and pageSize. getDataType tells the parser to read the body as an
 * HttpResponse wrapping PageResult<OperateRecord>.
 */
package com.mellaro.merchant.android.dealer.shop.open.record

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateContract.ShopOperatePresenter
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateContract.ShopOperateView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult

import java.lang.reflect.Type

class ShopOperatePresenterImpl(model: FragmentContract.Loader) : BaseListPresenter<ShopOperateView, PageResult<OperateRecord>>(model), ShopOperatePresenter {

    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("account/quota/operating/record")
                    .param("pageNum", pageIndex)
                    .param("productId", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, which a
        // plain class reference would erase.
        return object : TypeToken<HttpResponse<PageResult<OperateRecord>>>() {}.type
    }
}
