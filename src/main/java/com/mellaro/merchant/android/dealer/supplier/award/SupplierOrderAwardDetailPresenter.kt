/*
 * Builds paged award detail requests for one supplier, plus a separate statistics request with the
 * same filters. The base list presenter calls getRequestParam for each page and parses replies
 * with getDataType. loadStatistic sends its own request and hands the totals only to its callback.
 * Dates cover whole days: the start date gets 00:00:00 appended and the end date gets 23:59:59, so
 * both end days are included.
 */
package com.mellaro.merchant.android.dealer.supplier.award

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.dealer.bean.OrderAwardDetail
import com.mellaro.merchant.android.dealer.bean.SupplierOrderAward
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

/**
 * Presenter for the award detail list; the filters isEnd, startDate and endDate are public vars,
 * so callers can change them before the next request.
 */
class SupplierOrderAwardDetailPresenter(model: FragmentContract.Loader, private val supplierId: String?, var isEnd: Boolean? = null, var startDate: String? = null, var endDate: String? = null) :
    BaseListPresenter<OrderAwardContract.OrderAwardView, PageResult<OrderAwardDetail>>(model), OrderAwardContract.OrderAwardPresenter {

    private var searchValue: String? = null
    private var orderByColumn: String? = null

    /**
     * Fetches totals for the same filters from the statistic endpoint. This request does not send
     * isEnd, unlike the list request.
     */
    override fun loadStatistic(callback: (SupplierOrderAward) -> Unit) {
        // Sends the list's current pageIndex and pageSize along with the filters.
        val factory = RequestBuilderFactory.getInstance(context)
        val requestBuilder = factory.build(SupplierJwtServer()
            .path("dealer/order/award/detail/statistic")
            .param("pageNum", pageIndex)
            .param("searchValue", searchValue)
            .param("orderByColumn", orderByColumn)
            .param("supplierId", supplierId)
            .param("startTime", startDate?.let {
                "$it 00:00:00"
            })
            .param("endTime", endDate?.let {
                "$it 23:59:59"
            })
            .param("pageSize", pageSize),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON)
        // The result reaches only the callback. It does not change the list's page state.
        loader.toLoadData(object : HttpDataListener<SupplierOrderAward>() {
            override fun getClassType(): Type {
                // Gson needs the TypeToken subclass to keep the generic
                // HttpResponse<SupplierOrderAward> type at runtime.
                return SupplierAwardTypeToken().type
            }

            override fun onLoadDataSuccess(data: SupplierOrderAward) {
                // Runs only on success. On failure the callback is never called.
                callback(data)
            }

            override fun onLoadDataFail(message: String, status: Int) {
                // If the view is already detached, the failure is dropped without a notice.
                view?.showNotice(message)
            }

        }, requestBuilder)
    }

    /**
     * Built again for every page, so it picks up the current pageIndex and filters each time.
     */
    override fun getRequestParam(): RequestBuilder {
        // For startDate d and endDate e the range sent is "d 00:00:00" to "e 23:59:59", so a
        // one-day range uses the same date twice, and a null date stays null rather than becoming
        // a bare time. The path, the JSON POST body and the filters match loadStatistic, except
        // that isEnd is added here.
        val factory = RequestBuilderFactory.getInstance(context)
        return factory.build(SupplierJwtServer()
            .path("dealer/order/award/detail/list")
            .param("pageNum", pageIndex)
            .param("searchValue", searchValue)
            .param("orderByColumn", orderByColumn)
            .param("supplierId", supplierId)
            .param("isEnd", isEnd)
            .param("startTime", startDate?.let {
                "$it 00:00:00"
            })
            .param("endTime", endDate?.let {
                "$it 23:59:59"
            })
            .param("pageSize", pageSize),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON)
    }

    /**
     * Must describe the same PageResult<OrderAwardDetail> that the base class is typed with.
     */
    override fun getDataType(): Type =
        AwardDetailTypeToken().type

}
