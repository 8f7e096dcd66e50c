/*
 * Fetches order earnings analysis for a date range and passes the parsed result straight to a
 * callback given by the caller. The view only shows progress and failure notices. Because load()
 * does nothing, data arrives only through loadOrderAnalysis.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.OrderEarningsData
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class OrderEarningsPresenterImpl(model: FragmentContract.Loader) :
    BasePresenter<OrderEarningsContract.OrderEarningsView>(model),
    OrderEarningsContract.OrderEarningsPresenter {

    /**
     * Left empty, because this presenter loads only on an explicit loadOrderAnalysis call with
     * dates.
     */
    override fun load() {}

    /**
     * Unlike the earnings list, dates go to the server as given, with no time suffix, and null
     * dates are passed as null; the callback runs only on success.
     */
    override fun loadOrderAnalysis(startDate: String?, endDate: String?, callback: (OrderEarningsData) -> Unit) {
        // showProgress is called before the request starts. Each outcome then calls hideProgress
        // before the callback or the notice.
        view?.showProgress()
        loader.toLoadData(
            object : HttpDataListener<OrderEarningsData>() {
                override fun onLoadDataSuccess(data: OrderEarningsData) {
                    view?.hideProgress()
                    callback(data)
                }

                // Parses the body as a response wrapping OrderEarningsData.
                override fun getClassType(): Type = OrderEarningsTypeToken().type

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.hideProgress()
                    view?.showNotice(msg)
                }
            },
            ParameterBuilder.getInstance(context).build(
                DealerServer()
                    .path("order/earnings/analysis")
                    .param("startDate", startDate)
                    .param("endDate", endDate),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        )
    }
}
