/*
 * Runs the employee list screen. BaseListPresenter handles paging and calls getRequestParam and
 * getDataType to fetch and parse each page. loadBy stores the filters and then reloads, so every
 * later page request carries them. modifyCommissionRate and setEmployeeActive each send one POST
 * with a JSON body through the same loader. They show progress first and hide it on success or
 * failure. On success they run the caller's callback, and on failure they show the server's
 * message.
 */
package com.mellaro.merchant.android.dealer.employee.list

import com.elmetec.live.common.fragment.BaseListPresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.dealer.bean.EmployeeItem
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.PageResult
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import java.lang.reflect.Type

class EmployeeListPresenterImpl(model: FragmentContract.Loader) :
    BaseListPresenter<EmployeeListContract.EmployeeListView, PageResult<EmployeeItem>>(model),
    EmployeeListContract.EmployeeListPresenter {

    override fun modifyCommissionRate(
        commissionRate: String, commissionOpenRate: String,
        employeeId: String,
        callback: () -> Unit
    ) {
        // Progress is shown before the request, and both listener paths below hide it again.
        view?.showProgress()
        val requestBuilder = ParameterBuilder.getInstance(context).build(
            DealerServer().path("employee/modify/commissionRate")
                .param("commissionRate", commissionRate)
                .param("openAccountCommissionRate", commissionOpenRate)
                .param("employeeId", employeeId),
            HttpMethod.POST, RequestBuilder.BodyType.JSON
        )
        // The reply is parsed as HttpResponse<String>, as getClassType sets out. Its content is
        // ignored, and success only runs the callback.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return EmployeeSaveResponseType().type
            }

            // On failure the callback is not run, so the caller's follow-up step is skipped and
            // only the message is shown.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

    override fun setEmployeeActive(status: Int, employeeId: String, callback: () -> Unit) {
        view?.showProgress()
        // A status of 1 posts to employee/active, and any other value posts to employee/fire, so 0
        // fires the employee.
        val requestBuilder = ParameterBuilder.getInstance(context).build(
            DealerServer()
                .path(
                    if (status == 1) "employee/active" else "employee/fire"
                )
                .param("json", employeeId),
            HttpMethod.POST, RequestBuilder.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return EmployeeStatusResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

    /**
     * These filters stay in place across pages and reloads until loadBy replaces them.
     */
    private var searchValue: String? = null
    private var merchantCount: String? = null
    private var commissionRate: String? = null

    override fun loadBy(searchValue: String?, merchantCount: String?, commissionRate: String?) {
        // All three filters are overwritten, so any argument left out becomes null. They must be
        // set before reload, because reload builds its request from them.
        this.merchantCount = merchantCount
        this.commissionRate = commissionRate
        this.searchValue = searchValue
        reload()
    }

    /**
     * Builds each page request from the stored filters and the base class's current pageIndex and
     * pageSize.
     */
    override fun getRequestParam(): RequestBuilder {
        return ParameterBuilder.getInstance(context).build(
            DealerServer().path("employee/list")
                .param("commissionRate", commissionRate)
                .param("searchValue", searchValue)
                .param("getMerchantCount", merchantCount)
                .param("pageNum", pageIndex)
                .param("pageSize", pageSize),
            HttpMethod.POST, RequestBuilder.BodyType.JSON
        )
    }

    /**
     * Tells the base list code how to parse each page response.
     */
    override fun getDataType(): Type {
        return EmployeeListResponseType().type
    }

}
