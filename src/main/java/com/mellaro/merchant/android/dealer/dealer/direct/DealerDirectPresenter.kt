/*
 * Loads pages of direct dealer entries by posting JSON to the "to/dealer/list" path with the page
 * number, page size, search text and sort column, and has the base list presenter parse each reply
 * as an HttpResponse wrapping a PageResult of DealerItem. loadBy stores both filters and then
 * reloads. Every request built after that reads the stored fields, so later page loads keep
 * sending the same filters until loadBy is called again.
 */
package com.mellaro.merchant.android.dealer.dealer.direct

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.DealerItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class DealerDirectPresenter(model: FragmentContract.Loader) :
    BaseListPresenter<DealerDirectContract.DealerDirectView, PageResult<DealerItem>>(model),
    DealerDirectContract.DealerDirectPresenter {
    private var searchValue: String? = null
    private var orderByColumn: String? = null

    /**
     * Both fields are overwritten on every call, so a null argument clears that filter instead of
     * keeping the earlier value.
     */
    override fun loadBy(searchValue: String?, orderByColumn: String?) {
        // The fields are assigned before reload so that the request built by getRequestParam
        // already carries the new filters.
        this.orderByColumn = orderByColumn
        this.searchValue = searchValue
        reload()
    }

    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory
            .getInstance(context)
            .build(
                DealerServer()
                    .path("to/dealer/list")
                    .param("pageNum", pageIndex)
                    .param("orderByColumn", orderByColumn)
                    .param("searchValue", searchValue)
                    .param("pageSize", pageSize),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return DealerDirectResponseType().getType()
    }

    /**
     * Subclassing TypeToken keeps the full nested generic type at runtime, which Gson needs to
     * deserialize the wrapped page and its items despite type erasure.
     */
    internal class DealerDirectResponseType : TypeToken<HttpResponse<PageResult<DealerItem>>>()
}
