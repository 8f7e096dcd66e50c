/*
 * Builds POST JSON requests for one merchant's order-award detail list and for its statistics, and
 * both requests send the same filter and paging fields. The list path goes through
 * BaseListPresenter, using getRequestParam and getDataType. loadStatistic sends its own request
 * through the loader and hands the parsed result to the caller's callback. The filters isEnd,
 * startTime and endTime are public vars, so callers set them before loading.
 */
package com.mellaro.merchant.android.dealer.settle.month

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.ShopOrderAward
import com.mellaro.merchant.android.dealer.bean.ShopOrderAwardDetail
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class ShopOrderAwardDetailPresenter(
    model: FragmentContract.Loader,
    private val merchantId: String?,
    var isEnd: Boolean? = null,
    var startTime: String? = null,
    var endTime: String? = null,
) : BaseListPresenter<ShopOrderAwardDetailListContract.ShopOrderAwardDetailViewContract, PageResult<ShopOrderAwardDetail>>(model),
    ShopOrderAwardDetailListContract.Presenter {

    private var searchValue: String? = null
    private var orderByColumn: String? = null

    override fun loadStatistic(call: (ShopOrderAward) -> Unit) {
        // Day strings are widened to whole days, so a startTime of X is sent as "X 00:00:00" and
        // an endTime of Y as "Y 23:59:59". A null date stays null. The current pageNum and
        // pageSize are sent here too.
        val param = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("to/merchant/order/award/detail/statistic")
                    .param("pageNum", pageIndex)
                    .param("searchValue", searchValue)
                    .param("orderByColumn", orderByColumn)
                    .param("merchantId", merchantId)
                    .param("isEnd", isEnd)
                    .param("startTime", startTime?.let { "$it 00:00:00" })
                    .param("endTime", endTime?.let { "$it 23:59:59" })
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        // The reply is parsed with ShopOrderAwardType, so the body is an HttpResponse that wraps a
        // single ShopOrderAward, not a page.
        loader.toLoadData(object : HttpDataListener<ShopOrderAward>() {
            override fun getClassType(): Type {
                return ShopOrderAwardType().type
            }

            override fun onLoadDataSuccess(data: ShopOrderAward) {
                call.invoke(data)
            }

            // On failure the message is shown only if a view is attached, and the callback is not
            // invoked.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.showNotice(msg)
            }

        }, param)
    }

    /**
     * Supplies the list request to the list base class, with pageIndex and pageSize coming from
     * that base. The filters match the statistics request, so both describe the same rows.
     */
    override fun getRequestParam(): RequestBuilder {
        return RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("to/merchant/order/award/detail/list")
                    .param("pageNum", pageIndex)
                    .param("searchValue", searchValue)
                    .param("orderByColumn", orderByColumn)
                    .param("merchantId", merchantId)
                    .param("isEnd", isEnd)
                    .param("startTime", startTime?.let { "$it 00:00:00" })
                    .param("endTime", endTime?.let { "$it 23:59:59" })
                    .param("pageSize", pageSize),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
    }

    /**
     * The list reply is parsed as an HttpResponse wrapping a PageResult of details, which matches
     * the type argument given to BaseListPresenter.
     */
    override fun getDataType(): Type {
        return ShopOrderAwardDetailType().type
    }
}
