/*
 * Fetches employee finance statistics for a date range and hands the result to the home view. The
 * range starts as the past week when the presenter is built. Callers may overwrite startDate and
 * endDate before calling load. load builds a JSON POST that carries both bounds and runs it
 * through the loader, with a listener that passes success or failure on to the view.
 */
package com.mellaro.merchant.android.employee.main.homepage

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type
import java.util.Calendar

class EmployeeFinancePresenter(loader: FragmentContract.Loader?) :
    BasePresenter<EmployeeHomeContract.EmployeeHomeView>(loader),
    EmployeeHomeContract.EmployeeHomePresenter {

    /**
     * Both bounds are read when the request is built, so changes apply to the next
     * load call.
     */
    var startDate: String? = null
    var endDate: String? = null

    init {
        // Default range: the last seven days up to today
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        startDate = DateUtils.formatDate(calendar.time)
        // A fresh Calendar is needed because the first one was already moved back. For example, if
        // the presenter is created on the 10th, the range runs from the 3rd to the 10th.
        val endCalendar = Calendar.getInstance()
        endDate = DateUtils.formatDate(endCalendar.time)
    }

    override fun load() {
        val requestBuilder = RequestBuilderFactory.getInstance(context).build(
            DealerServer()
                .path("employee/auth/finance/statistics")
                .param("startDate", startDate)
                .param("endDate", endDate),
            HttpMethod.POST,
            RequestBuilder.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<EmployeeFinanceData>() {
            override fun onLoadDataSuccess(data: EmployeeFinanceData) {
                view?.onLoadDataSuc(data)
            }

            // The anonymous TypeToken subclass keeps the full generic type
            // HttpResponse<EmployeeFinanceData>, which a plain class literal would lose to
            // erasure.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<EmployeeFinanceData>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // The message and code are not passed on. As on the success path, nothing happens
                // when no view is attached.
                view?.onLoadDataFail()
            }

        }, requestBuilder)
    }
}
