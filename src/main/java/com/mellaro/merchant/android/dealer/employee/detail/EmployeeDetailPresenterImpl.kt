/*
 * Loads an employee's summary and paged promotion list from two POST JSON endpoints that both send
 * employeeId, startDate and endDate. reload runs the base list reload and then loadDetail, so the
 * list request built in getRequestParam and the detail request read the same date fields. The
 * constructor sets the first range, and loadBy overwrites it before reloading. getDataType and the
 * detail listener's getClassType pass the response shapes through the two TypeToken classes.
 */
package com.mellaro.merchant.android.dealer.employee.detail

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.EmployeeDetail
import com.mellaro.merchant.android.dealer.bean.EmployeePromo
import com.mellaro.merchant.android.dealer.employee.detail.EmployeeDetailContract.EmployeeDetailPresenter
import com.mellaro.merchant.android.dealer.employee.detail.EmployeeDetailContract.EmployeeDetailView
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import java.lang.reflect.Type

class EmployeeDetailPresenterImpl(
    model: FragmentContract.Loader,
    private val employeeId: String? = null,
    private var startDate: String? = null,
    private var endDate: String? = null,
) : BaseListPresenter<EmployeeDetailView, PageResult<EmployeePromo>>(model),
    EmployeeDetailPresenter {
    /**
     * Fetches the summary as its own request alongside the list. The progress indicator is hidden
     * on both success and failure, and a failure message is shown as a notice.
     */
    private fun loadDetail() {
        view?.showProgress()
        loader.toLoadData(object : HttpDataListener<EmployeeDetail>() {
            override fun getClassType(): Type {
                return EmployeeDetailTypeToken().type
            }

            override fun onLoadDataSuccess(baseBean: EmployeeDetail) {
                view?.hideProgress()
                view?.showEmployeeDetail(baseBean)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, ParameterBuilder.getInstance(context).build(DealerServer().path("employee/detail")
            .param("employeeId", employeeId)
            .param("endDate", endDate)
            .param("startDate", startDate), HttpMethod.POST, RequestBuilder.BodyType.JSON))

    }

    /**
     * The dates are stored before reload because loadDetail and getRequestParam both read
     * these fields.
     */
    override fun loadBy(startDate: String?, endDate: String?) {
        this.startDate = startDate
        this.endDate = endDate
        reload()
    }

    /**
     * Every reload call also refetches the detail, so the summary uses the same range as the
     * list.
     */
    override fun reload() {
        super.reload()
        loadDetail()
    }

    /**
     * Builds each page request from the current date fields plus pageIndex and pageSize from the
     * base presenter. Every page fetch therefore uses the range last set by the constructor or by
     * loadBy.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context).build(DealerServer().path("employee/promotion/list")
            .param("employeeId", employeeId)
            .param("endDate", endDate)
            .param("startDate", startDate)
            .param("pageNum", pageIndex)
            .param("pageSize", pageSize), HttpMethod.POST, RequestBuilder.BodyType.JSON)
    }

    override fun getDataType(): Type {
        return EmployeePromoTypeToken().type
    }
}
