/*
 * Fetches pages of indirect dealer entries by posting JSON to "to/dealer/indirect/list" with the
 * page number, page size and three filters, and has the base list presenter parse each reply as an
 * HttpResponse of a PageResult of DealerItemIndirect. loadBy replaces all three filter fields
 * together and then reloads. getRequestParam reads those fields whenever it builds a request, so
 * later page loads keep sending the same filters until loadBy is called again.
 */
package com.mellaro.merchant.android.dealer.dealer.indirect

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.DealerItemIndirect
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class DealerIndirectPresenterImpl(model: FragmentContract.Loader) :
    BaseListPresenter<DealerIndirectContract.DealerIndirectView, PageResult<DealerItemIndirect>>(model),
    DealerIndirectContract.DealerIndirectPresenter {
    private var searchValue: String? = null
    private var orderByColumn: String? = null
    private var earningsSourceType: String? = null

    /**
     * Every argument replaces its field, so an omitted argument clears that filter. For example,
     * calling loadBy(earningsSourceType = "DEALER") after a search sends searchValue as null.
     */
    override fun loadBy(
        searchValue: String?,
        orderByColumn: String?,
        earningsSourceType: String?
    ) {
        // The fields are set before reload so that the request built next carries the new filters.
        this.orderByColumn = orderByColumn
        this.searchValue = searchValue
        this.earningsSourceType = earningsSourceType
        reload()
    }

    /**
     * pageIndex and pageSize come from the base presenter, and the three filter fields come from
     * the last loadBy call.
     */
    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory
            .getInstance(context)
            .build(DealerServer()
                .path("to/dealer/indirect/list")
                .param("pageNum", pageIndex)
                .param("searchValue", searchValue)
                .param("orderByColumn", orderByColumn)
                .param("earningsSourceType", earningsSourceType)
                .param("pageSize", pageSize),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return DealerIndirectResponseType().getType()
    }

    /**
     * Subclassing TypeToken keeps the nested generic reply type available at runtime, so Gson can
     * build the typed page and its items.
     */
    internal class DealerIndirectResponseType : TypeToken<HttpResponse<PageResult<DealerItemIndirect>>>()
}
