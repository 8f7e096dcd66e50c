/*
 * Builds the POST JSON request for one page of monthly order awards, sending year, month, and the
 * base class's page index and size. It also names the Gson type for the paged reply.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopOrderAwardListPresenter(
    model: FragmentContract.Loader,
    var year: Int? = null,
    var month: Int? = null
) :
    BaseListPresenter<ShopOrderAwardListContract.ShopOrderAwardListViewContract, PageResult<ShopOrderAward>>(model),
    ShopOrderAwardListContract.ShopOrderAwardListPresenterContract {

    override fun getRequestParam(): RequestBuilder {
        // No merchant or date filter is sent here; the month is the only selection, and paging
        // comes from the base class.
        return RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("to/merchant/order/award/list")
                    .param("year", year)
                    .param("month", month)
                    .param("pageNum", pageIndex)
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return ShopOrderAwardListType().type
    }
}
