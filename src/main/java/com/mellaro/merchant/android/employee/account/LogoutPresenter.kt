/*
 * Sends a logout POST and runs the caller's callback once the server accepts it. Unlike the other
 * presenters in this package, it builds the request with BaseApplication.appContext. It also sends
 * the request through a new HttpModel rather than the inherited loader, so it does not depend on
 * the loader passed to the constructor.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

class LogoutPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<LogoutContract.View>(loader), LogoutContract.Presenter {

    override fun load() {

    }

    override fun logout(callback: () -> Unit) {
        view?.showLoadingDialog()
        val requestBuilder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(DealerServer().path("logout"),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON)

        HttpModel(BaseApplication.appContext).toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(data: String) {
                view?.hideProgress()
                // The callback takes no arguments, so the String body is not passed on.
                callback()
            }

            override fun getClassType(): Type {
                return LogoutResponseType().type
            }

            // On failure the progress is hidden and nothing else happens: no notice is shown and
            // the callback is not run.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
            }
        }, requestBuilder)
    }

}
