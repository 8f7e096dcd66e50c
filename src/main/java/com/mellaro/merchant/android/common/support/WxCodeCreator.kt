/*
 * Requests a share code with a GET to merchant/appSharing and passes the returned string to the
 * caller's callbacks. The optional view shows progress during the request and shows the failure
 * message as a notice. onFail and onSuccess run after the view has been updated.
 */
package com.mellaro.merchant.android.common.support

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type
import java.net.URLEncoder

interface WxCodeCreator {

    fun createWxProgramCode(
        view: FragmentContract.View2?,
        page: String,
        scene: String,
        type: String? = "sj",
        codeType: Int? = 0,
        onFail: (() -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        // With a null view, no progress or notice appears, but the callbacks still run.
        view?.showProgress()
        val builder: RequestBuilder? = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                RetailServer(HttpMethod.GET)
                    .path("merchant/appSharing")
                    .param("page", page)
                    .param("codeType", codeType)
                    .param("scene", URLEncoder.encode(scene))
                    .param("type", type)
                , HttpMethod.GET
            )
        httpModel.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                return WxCodeResponseType().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
                onFail?.invoke()
            }

            override fun onLoadDataSuccess(data: String) {
                view?.hideProgress()
                onSuccess?.invoke(data)
            }

        }, builder)
    }

    /**
     * Each access creates a new HttpModel.
     */
    val httpModel: HttpModel
        get() = HttpModel(BaseApplication.appContext)
}
