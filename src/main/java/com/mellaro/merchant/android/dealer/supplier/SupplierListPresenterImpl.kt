/*
 * Loads the supplier list page by page by building a JSON POST to the supplier relevancy list path
 * on the dealer server. loadBy keeps the filters in fields, and getRequestParam reads those fields
 * each time a page request is built. getDataType tells the base list presenter how to parse each
 * response.
 */
package com.mellaro.merchant.android.dealer.supplier

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.SupplierItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class SupplierListPresenterImpl(model: FragmentContract.Loader) :
    BaseListPresenter<SupplierListContract.SupplierListView, PageResult<SupplierItem>>(model),
    SupplierListContract.SupplierListPresenter {

    /**
     * These are shared between loadBy and getRequestParam, and they stay null until loadBy first
     * runs.
     */
    private var searchValue: String? = null
    private var orderByColumn: String? = null
    private var industryId: String? = null

    /**
     * Stores the filters and reloads; they take effect when getRequestParam next builds
     * a page request.
     */
    override fun loadBy(searchValue: String?, orderByColumn: String?, industryId: String?) {
        this.orderByColumn = orderByColumn
        this.searchValue = searchValue
        this.industryId = industryId
        // This runs after the three assignments, so the request it triggers reads the new filter
        // values.
        reload()
    }

    override fun getRequestParam(): RequestBuilder {
        // pageNum and pageSize come from the base list presenter, so each request describes the
        // current page. productId is always sent as the constant 2, whatever the filters are.
        return ParameterBuilder.getInstance(context).build(
            DealerServer().path("supplier/relevancySupplier/list")
                .param("pageNum", pageIndex)
                .param("searchValue", searchValue)
                .param("orderByColumn", orderByColumn)
                .param("productId", 2)
                .param("industryId", industryId)
                .param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON
        )
    }

    /**
     * A new TypeToken subclass keeps the nested generic arguments that erasure would drop, so the
     * body parses as HttpResponse wrapping a PageResult of SupplierItem.
     */
    override fun getDataType(): Type = SupplierListResponseType().type

}
