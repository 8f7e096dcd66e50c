/*
 * Requests an SMS verification code and reports the outcome through an optional view and callback.
 * A class implementing the interface gets sendSms as a default method. sendSms builds a POST to
 * the "sendSms" path, creates an HttpModel and routes the response to an anonymous listener.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.ToastUtils
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

/**
 * 发送短信
 */

interface SmsSender {
    /**
     * A new HttpModel is created on each call, and nothing is kept between sends.
     */
    private fun createHttpModel(): HttpModel = HttpModel(BaseApplication.appContext)

    /**
     * countryCode defaults to "86" and may be passed as null, and nextAction is optional.
     */
    fun sendSms(
        phoneNumber: String,
        verificationCodeType: String,
        view: FragmentContract.View2? = null,
        countryCode: String? = "86",
        nextAction: (() -> Unit)? = null
    ) {
        view?.showProgress()
        // phoneNumber, verificationCodeType and countryCode go into the request, sent as a JSON POST
        // body.
        val request = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer().path("sendSms")
                    .param("phoneNumber", phoneNumber)
                    .param("verificationCodeType", verificationCodeType)
                    .param("countryCode", countryCode),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            // The String body of the response is not read, so every success shows the same toast.
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                ToastUtils.show("短信已发送")
                nextAction?.invoke()
            }

            // Tells the loader to parse the response as an HttpResponse envelope that wraps a
            // String.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // The failure message reaches the view as a notice, while success shows a toast and then
            // runs nextAction.
            override fun onLoadDataFail(msg: String, status: Int) {
                // Both callbacks hide the progress shown before the request, so whichever one the
                // loader calls closes it.
                view?.hideProgress()
                view?.showNotice(msg)
            }

        }, request)
    }
}
