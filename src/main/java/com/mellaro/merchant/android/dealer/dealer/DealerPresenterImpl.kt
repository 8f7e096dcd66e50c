/*
 * Loads dealer statistics for the dealer screen by posting a JSON request to the dealer server's
 * statistics path through the loader. A listener passes the parsed data to the caller's callback
 * on success and shows the server message on failure.
 */
package com.mellaro.merchant.android.dealer.dealer

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.DealerCountInfo
import com.mellaro.merchant.android.http.DealerServer

import java.lang.reflect.Type

class DealerPresenterImpl(model: FragmentContract.Loader) : BasePresenter<DealerContract.DealerView>(model),
    DealerContract.DealerPresenter {

    override fun load() {

    }

    override fun loadStatistics(callback: (DealerCountInfo) -> Unit) {
        view?.showProgress()
        // The builder is bound to the presenter's context and sends the body as JSON with POST.
        val builder = RequestBuilderFactory.getInstance(
            context
        )
            .build(
                DealerServer()
                    .path("to/dealer/statistics"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(
            object : HttpDataListener<DealerCountInfo>() {
                override fun onLoadDataSuccess(data: DealerCountInfo) {
                    // Both outcomes call hideProgress, so the progress state ends the same
                    // whichever way the request finishes.
                    view?.hideProgress()
                    callback.invoke(data)
                }

                // The callback is not invoked here, so callers only receive data on success.
                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.hideProgress()
                    view?.showNotice(msg)
                }

                // Gives the listener the full generic type, so the response can be read as
                // HttpResponse<DealerCountInfo>.
                override fun getClassType(): Type {
                    return DealerCountTypeToken().type
                }
            }, builder
        )
    }

}
