/*
 * Fetches dealer visit pages for the list screen. The base list presenter holds pageIndex and
 * pageSize. getRequestParam puts them into a JSON POST to the promotion browse list path.
 * getDataType gives the full response type used to parse the reply.
 */
package com.mellaro.merchant.android.dealer.dealer.visit

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.DealerVisit
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import java.lang.reflect.Type

class DealerVisitListPresenter(model: FragmentContract.Loader) :
    BaseListPresenter<DealerVisitContracts.DealerVisitView, PageResult<DealerVisit>>(model),
    DealerVisitContracts.DealerVisitPresenter {
    /**
     * The request is built again on each call, so it carries the current pageIndex and pageSize.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context)
            .build(
                DealerServer().path("to/dealer/promotion/browse/list")
                    .param("pageNum", pageIndex)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        // The type includes the HttpResponse wrapper around PageResult<DealerVisit>, not just the
        // page.
        return DealerVisitTypeToken().type;
    }
}
