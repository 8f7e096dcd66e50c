/*
 * Signs the dealer out by posting to the server's logout path, and runs the caller's callback once
 * the server reports success. The request goes through a new HttpModel on the application context
 * rather than through the loader given to the constructor. The listener both parses the reply and
 * updates the attached view.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

class AccountPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<AccountContract.AccountView>(loader),
    AccountContract.AccountPresenter {
    /**
     * 登出
     */
    override fun logout(callback: () -> Unit) {
        view?.showLoadingDialog()
        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer().path("logout"), HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        // The reply is parsed as HttpResponse<String> (see getClassType), and its string content
        // is not used.
        HttpModel(BaseApplication.appContext).toLoadData(object :
            HttpDataListener<String>() {
            override fun onLoadDataSuccess(account: String) {
                view?.hideProgress()
                callback()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // On failure only the progress indicator is cleared. The callback is not run and no
            // message is shown.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
            }
        }, builder)
    }

    /**
     * load sends no request here.
     */
    override fun load() {
    }
}
