/*
 * Loads shop pages from the to/merchant/list endpoint using the filters last given to loadBy.
 * getRequestParam and getDataType feed the base list presenter, which owns pageIndex, pageSize and
 * context.
 */
package com.mellaro.merchant.android.dealer.shop.direct

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.ShopItem
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListContract.ShopDirectListPresenter
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListContract.ShopDirectListView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopDirectListPresenterImpl(model: FragmentContract.Loader) :
    BaseListPresenter<ShopDirectListView, PageResult<ShopItem>>(model),
    ShopDirectListPresenter {
    /**
     * Held across page loads so later pages repeat the same filters; only loadBy changes them.
     */
    private var searchValue: String? = null
    private var orderByColumn: String? = null
    private var industryId: String? = null
    private var inWay: String? = null

    /**
     * ResponseType keeps the nested generic type so the body parses into PageResult of ShopItem.
     */
    override fun getDataType(): Type {
        return ResponseType().type
    }

    /**
     * Built fresh per request and sent as a JSON POST body, so it reflects the current page and
     * filters.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
            .build(
                DealerServer().path("to/merchant/list")
                    .param("pageNum", pageIndex)
                    .param("searchValue", searchValue)
                    .param("orderByColumn", orderByColumn)
                    .param("industryId", industryId)
                    .param("inWay", inWay)
                    .param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
    }

    override fun loadBy(
        searchValue: String?,
        orderByColumn: String?,
        industryId: String?,
        inWay: String?
    ) {
        // All four fields are assigned before reload, because the reload's request reads them; a
        // filter passed as null replaces any previous value.
        this.orderByColumn = orderByColumn
        this.searchValue = searchValue
        this.industryId = industryId
        this.inWay = inWay
        reload()
    }

}
