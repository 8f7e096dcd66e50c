/*
 * Builds the paged request for bound suppliers and states how its reply is typed. Paging state and
 * context are inherited from BaseListPresenter, so this class only fixes the endpoint and the
 * response type.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.SupplierBindItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

/**
 * Loads the bound suppliers page by page.
 */
class SupplierBindPresenter(model: FragmentContract.Loader) : BaseListPresenter<SupplierBindContract.SupplierBindListView, PageResult<SupplierBindItem>>(model),
    SupplierBindContract.SupplierBindPresenterContract {



    override fun getRequestParam(): RequestBuilder {

        // Sent as a JSON POST body that carries only the paging values, with no filters and no
        // sort order, unlike the operate-record request.
        return ParameterBuilder.getInstance(context)
            .build(DealerServer().path("supplier/relevancySupplier/list")
                .param("pageNum", pageIndex)
                .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON)

    }

    /**
     * This type must match the view's PageResult<SupplierBindItem> wrapped in HttpResponse, or the
     * list is parsed into the wrong shape.
     */
    override fun getDataType(): Type {
        return SupplierBindTypeToken().type
    }

}
