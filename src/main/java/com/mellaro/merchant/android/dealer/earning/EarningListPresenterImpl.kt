/*
 * Loads a filtered earnings list page by page, plus a totals summary for the same filters. loadBy
 * stores the promotion type and dates in fields, then requests the totals and reloads the list.
 * getRequestParam reads those fields for each page, so later pages keep the last filters until
 * loadBy runs again. Both calls are JSON POSTs to the two configurable paths. Pages are parsed
 * through getDataType, while the totals reach the view as a raw string.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.EarningsItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class EarningListPresenterImpl(
    model: FragmentContract.Loader,
    pathEarningList: String = "promotion/earnings/merchant/list",
    pathEarningCount: String = "promotion/earnings/merchant/statistics"
) : BaseListPresenter<EarningListContract.EarningListView, PageResult<EarningsItem>>(model), EarningListContract.EarningListPresenter {

    /**
     * These filters are set only by loadBy and stay null until its first call; both request
     * builders read them.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var promotionType: String? = null
    /**
     * Both paths are public and mutable, so a caller can point this presenter at other endpoints
     * after construction; each request reads the current value.
     */
    var pathEarningList = pathEarningList
    var pathEarningCount = pathEarningCount

    override fun loadBy(promotionType: String?, startDate: String?, endDate: String?) {
        this.startDate = startDate
        this.promotionType = promotionType
        this.endDate = endDate
        // The totals request goes out before the list reload, and both use the filters just
        // stored.
        loadStatistics()
        reload()
    }

    /**
     * Builds the request for the current page from pageIndex and pageSize, plus the stored
     * filters; a null filter is handed to param as null.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context).build(
            DealerServer()
                .path(pathEarningList)
                .param("pageNum", pageIndex)
                .param("promotionType", promotionType)
                .param("startDate", startDate.let {
                    // A non-empty start date d is sent as "d 00:00:00" and an end date as
                    // "d 23:59:59", so the whole end day counts. Null or empty is sent as null.
                    // loadStatistics applies the same rule, so the list and the totals use
                    // matching ranges.
                    if (it.isNullOrEmpty()) null else ("${it} 00:00:00")
                })
                .param("endDate", endDate.let {
                    if (it.isNullOrEmpty()) null else ("${it} 23:59:59")
                })
                .param("pageSize", pageSize),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
    }

    /**
     * Tells the list loader to parse each page as a response wrapping a PageResult of earnings
     * items.
     */
    override fun getDataType(): Type {
        return EarningsItemTypeToken().type
    }

    private fun loadStatistics() {
        val request = ParameterBuilder.getInstance(context).build(
            DealerServer()
                .path(pathEarningCount)
                .param("promotionType", promotionType)
                .param("startDate", startDate.let {
                    if (it.isNullOrEmpty()) null else ("${it} 00:00:00")
                })
                .param("endDate", endDate.let {
                    if (it.isNullOrEmpty()) null else ("${it} 23:59:59")
                }),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
        // Success and failure both call hideProgress before passing the result to the view.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.hideProgress()
                view?.showEarnings(data)
            }

            override fun getClassType(): Type {
                return HttpStringTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, request)
    }
}
