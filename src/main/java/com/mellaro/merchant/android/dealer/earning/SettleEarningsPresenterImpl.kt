/*
 * Fetches settlement earnings analysis from the promotion earnings analysis path for a date range
 * and passes the parsed data to a callback supplied with each call. The view only sees progress
 * and failure notices. It mirrors the order earnings presenter apart from the path and the result
 * type.
 */
package com.mellaro.merchant.android.dealer.earning

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.dealer.bean.SettleEarningsData
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class SettleEarningsPresenterImpl(model: FragmentContract.Loader) :
    BasePresenter<SettleEarningsContract.SettleEarningsView>(model),
    SettleEarningsContract.SettleEarningsPresenter {

    /**
     * Empty, because data is fetched only when loadSettleAnalysis is called.
     */
    override fun load() {}

    /**
     * Dates are sent unchanged, with no time of day added, and null stays null; a failure shows
     * the message and never invokes the callback.
     */
    override fun loadSettleAnalysis(startDate: String?, endDate: String?, callback: (SettleEarningsData) -> Unit) {
        // showProgress is called before the request starts. Each outcome then calls hideProgress
        // before the callback or the notice.
        view?.showProgress()
        loader.toLoadData(
            object : HttpDataListener<SettleEarningsData>() {
                override fun onLoadDataSuccess(data: SettleEarningsData) {
                    view?.hideProgress()
                    callback(data)
                }

                // Parses the body as a response wrapping SettleEarningsData.
                override fun getClassType(): Type = SettleEarningsTypeToken().type

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.hideProgress()
                    view?.showNotice(msg)
                }
            },
            ParameterBuilder.getInstance(context).build(
                DealerServer()
                    .path("promotion/earnings/analysis")
                    .param("startDate", startDate)
                    .param("endDate", endDate),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        )
    }
}
