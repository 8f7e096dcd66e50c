/*
 * Sends one POST request with a JSON body through the injected loader and reflects its progress in
 * the view. load shows progress, builds the request and hands the loader a listener. The listener
 * hides progress on either outcome and also shows the message on failure. The safe calls skip
 * these UI updates when no view is attached.
 */
package com.mellaro.merchant.android.template.kt

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract.Loader
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.ParameterBuilder
import com.elmetec.live.framework.net.request.RequestBuilder
import com.mellaro.merchant.android.http.HotelServer
import com.mellaro.merchant.android.template.kt.KtContract.KtPresenterApi
import com.mellaro.merchant.android.template.kt.KtContract.KtView
import java.lang.reflect.Type

class KtPresenter(model: Loader) : BasePresenter<KtView>(model), KtPresenterApi {
    override fun load() {
        view?.showProgress()
        val builder = ParameterBuilder.getInstance(context)
            .build(HotelServer().path(""), HttpMethod.POST, RequestBuilder.BodyType.JSON)
        loader.toLoadData(
            object : HttpDataListener<String?>() {
                override fun onLoadDataSuccess(data: String?) {
                    view?.hideProgress()
                }

                override fun getClassType(): Type {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // HttpResponse<String?>; a plain class literal would lose the type argument.
                    return object : TypeToken<HttpResponse<String?>>() {}.type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.hideProgress()
                    view?.showNotice(msg)
                }
            }, builder
        )
    }
}
