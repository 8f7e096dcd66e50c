/*
 * Logs a dealer in by phone number and password and passes the returned UserInfo to the view.
 * login shows progress and posts both values as JSON through the presenter's loader. It hides
 * progress on either outcome before reporting success or the failure message.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.UserInfo
import java.lang.reflect.Type

class LoginPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<LoginContract.LoginView>(loader), LoginContract.LoginPresenter {

    /**
     * Inputs are sent as given; null values are not rejected here.
     */
    override fun login(phoneNumber: String?, password: String?) {
        view?.showProgress()
        val builder = RequestBuilderFactory
            .getInstance(context)
            .build(
                DealerServer().path("phone/login")
                    .param("phoneNumber", phoneNumber)
                    .param("password", password)
                , HttpMethod.POST, RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<UserInfo>() {
            override fun onLoadDataSuccess(account: UserInfo) {
                view?.hideProgress()
                view?.showLoginSuccess(account)
            }

            // The server's message is shown as it arrives; the code is not used.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return LoginTypeToken().type
            }
        }, builder)
    }

    /**
     * Nothing is loaded up front; work starts only when login is called.
     */
    override fun load() {}

}
