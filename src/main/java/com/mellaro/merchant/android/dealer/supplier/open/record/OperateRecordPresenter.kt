/*
 * Builds the paged request for quota operation records and states the reply type to parse it into.
 * pageIndex, pageSize and context are inherited from BaseListPresenter, so the paging state lives
 * there. This class only fixes the endpoint, the filter values and the response type.
 */
package com.mellaro.merchant.android.dealer.supplier.open.record

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.OperateRecord
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

/**
 * Loads the quota purchase records (operationType 1), newest first.
 */
class OperateRecordPresenter(model: FragmentContract.Loader) : BaseListPresenter<OperateRecordContract.OperateRecordListView, PageResult<OperateRecord>>(model),
    OperateRecordContract.OperateRecordPresenterContract {



    /**
     * Sent as a JSON POST body. pageNum and pageSize come from the inherited paging state, while
     * productId, isAsc and operationType are the same for every page.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
            .build(DealerServer().path("account/quota/operating/record")
                .param("pageNum", pageIndex)
                .param("productId", 2)
                .param("isAsc", false)
                .param("operationType", 1)
                .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON)

    }

    /**
     * This type must match the view's PageResult<OperateRecord> wrapped in HttpResponse, or the
     * reply is parsed into the wrong shape.
     */
    override fun getDataType(): Type {
        return OperateRecordTypeToken().type
    }

}
