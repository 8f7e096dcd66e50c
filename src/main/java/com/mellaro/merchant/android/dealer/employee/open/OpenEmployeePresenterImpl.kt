/*
 * Creates a new employee on the server. saveEmployee posts the phone number, code, nickname and
 * two commission rates, and shows progress while the request runs. On success it hides progress
 * and runs the caller's callback; on failure it hides progress and shows the server message. load
 * does nothing, so this presenter only acts when saveEmployee is called.
 */
package com.mellaro.merchant.android.dealer.employee.open

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class OpenEmployeePresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<OpenEmployeeContract.OpenEmployeeView>(loader), OpenEmployeeContract.OpenEmployeePresenter {

    override fun load() {
    }

    /**
     * Every argument is sent as given, with nothing checked or trimmed here, so empty strings
     * reach the server unchanged.
     */
    override fun saveEmployee(phoneNumber: String, nickName: String, code: String, commissionRate: String, commissionOpenRate: String, callback: () -> Unit) {
        view?.showProgress()
        // This is a JSON POST. commissionOpenRate is sent under the key openAccountCommissionRate.
        val requestBuilder = RequestBuilderFactory.getInstance(context)
            .build(DealerServer().path("employee/save")
                .param("phoneNumber", phoneNumber)
                .param("code", code)
                .param("commissionRate", commissionRate)
                .param("openAccountCommissionRate", commissionOpenRate)
                .param("nickName", nickName), HttpMethod.POST, RequestBuilder.BodyType.JSON)
        // Both listener outcomes hide the progress shown above, so every request that shows it
        // also ends it.
        loader.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                callback?.invoke()
            }

            // The response is parsed as HttpResponse<String>, so success yields a plain string,
            // which this method ignores.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // On failure the server's message is shown and the callback is never invoked, so the
            // caller's success path does not run.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        },
            requestBuilder)
    }

}
