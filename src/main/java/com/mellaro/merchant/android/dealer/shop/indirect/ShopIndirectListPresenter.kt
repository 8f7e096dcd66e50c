/*
 * Holds the current search and filter values for the indirect-merchant list and turns them into a
 * paged POST request. loadBy replaces all four values and calls reload. getRequestParam then reads
 * them, together with the inherited pageIndex and pageSize, for each page. getDataType hands the
 * parser ResponseType, so the reply becomes a PageResult of ShopItemIndirect.
 */
package com.mellaro.merchant.android.dealer.shop.indirect

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.ShopItemIndirect
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListContract.ShopIndirectListPresenterApi
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListContract.ShopIndirectListView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopIndirectListPresenter(model:FragmentContract.Loader):BaseListPresenter<ShopIndirectListView,PageResult<ShopItemIndirect>>(model),ShopIndirectListPresenterApi {
    /**
     * These fields persist between page requests, so later pages keep the filters from the last
     * loadBy call.
     */
    private var searchValue:String? = null
    private var orderByColumn:String? = null
    private var promoType:String? = null
    private var type:String? = null
    override fun loadBy(
        searchValue: String?,
        orderByColumn: String?,
        type: String?,
        promoType: String?
    ) {
        // All four are overwritten before reload, so a value the caller does not pass does not
        // survive from an earlier call.
        this.orderByColumn =orderByColumn
        this.searchValue = searchValue
        this.promoType = promoType
        this.type = type
        reload()
    }

    override fun getRequestParam(): RequestBuilder {
        // Sent as a JSON POST to the indirect list path. pageNum takes the base class's pageIndex,
        // so each page request repeats the same filters.
        return RequestBuilderFactory.getInstance(context).build(DealerServer().path("to/merchant/indirect/list")
            .param("pageNum",pageIndex)
            .param("searchValue",searchValue)
            .param("promoType",promoType)
            .param("orderByColumn",orderByColumn)
            .param("type",type)
            .param("pageSize",pageSize),HttpMethod.POST,RequestBuilder.BodyType.JSON)
    }

    override fun getDataType(): Type {
        // The token's type keeps the generic arguments that Gson needs to build the nested
        // objects.
        return ResponseType().type
    }
}
