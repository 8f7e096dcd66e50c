/*
 * Supplies the two hooks BaseListPresenter overrides here require: the paged shop-list request and
 * the type the reply is parsed as.
 */
package com.mellaro.merchant.android.dealer.shop.open

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopListPresenterImpl(
    model: FragmentContract.Loader
): BaseListPresenter<ShopListContract.ShopListView, PageResult<ShopItem>>(model), ShopListContract.ShopListPresenter {
    override fun getRequestParam(): RequestBuilder {
        // Built anew on each call, so the request carries the current pageIndex and pageSize.
        // productId is fixed at 1, the same product whose quota OpenShopMainAct shows, and the
        // body is sent as JSON over POST.
        return ParameterBuilder.getInstance(context)
            .build(
                DealerServer()
                    .path("to/merchant/open/account/list")
                    .param("pageNum", pageIndex)
                    .param("productId", 1)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return ShopListTypeToken().type
    }

}
