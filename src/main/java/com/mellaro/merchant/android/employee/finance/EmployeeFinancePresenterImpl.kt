/*
 * Holds the date and source filters and turns them into two POST requests. One is the paged list,
 * run by the base presenter; the other is the statistics request sent from reload. Because reload
 * is overridden, every list reload, whether started by the base class or by loadBy, also refreshes
 * the totals. The statistics request sends only the dates, so the totals do not change with inWay.
 * The statistics result goes to the view's onLoadDataSuc, and a failed statistics request is
 * ignored.
 */
package com.mellaro.merchant.android.employee.finance

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class EmployeeFinancePresenterImpl(
    model: FragmentContract.Loader,
    private var startDate: String? = null,
    private var endDate: String? = null,
    private var inWay: String? = null
) :
    BaseListPresenter<EmployeeFinanceContract.EmployeeFinanceView, PageResult<EmployeeFinanceItem>>(model),
    EmployeeFinanceContract.EmployeeFinancePresenter {

    override fun loadBy(startDate: String?, endDate: String?, inWay: String?) {
        this.startDate = startDate
        this.endDate = endDate
        this.inWay = inWay
        // Stores the filters, then goes through reload so the totals are requested again. The
        // list request reads these fields whenever it next runs.
        reload()
    }

    /**
     * Every call to reload, from the base or from loadBy, also sends a statistics request.
     */
    override fun reload() {
        super.reload()
        requestStatistics()
    }

    /**
     * Builds the list request from the current filters and from pageIndex and pageSize kept by the
     * base presenter, so each page is requested with the latest loadBy values.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context).build(
            DealerServer().path("employee/auth/finance/list")
                .param("endDate",endDate).param("startDate",startDate)
                .param("inWay",inWay)
                .param("pageNum", pageIndex).param("pageSize", pageSize),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
    }

    /**
     * Tells the base presenter how to parse the list response.
     */
    override fun getDataType(): Type {
        return EmployeeFinanceItemListType().type
    }

    private fun requestStatistics(){
        val rb = ParameterBuilder.getInstance(context).build(
                DealerServer().path("employee/auth/finance/statistics")
                    .param("startDate", startDate)
                    .param("endDate",endDate),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        // The statistics request goes through the same loader as the list but runs separately from
        // it, and the result is passed on only if a view is attached.
        loader.toLoadData(object: HttpDataListener<EmployeeFinanceData>() {
            override fun onLoadDataSuccess(data: EmployeeFinanceData) {
                view?.onLoadDataSuc(data)
            }

            override fun getClassType(): Type {
                return EmployeeFinanceDataType().type
            }

            // On failure nothing happens, so the totals and the chart keep their previous values.
            override fun onLoadDataFail(msg: String, code: Int) {}

        }, rb)
    }
}
