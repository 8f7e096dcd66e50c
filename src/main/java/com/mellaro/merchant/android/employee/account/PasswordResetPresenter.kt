/*
 * Posts a phone number, code and new password as JSON to the employee password update path and
 * relays the reply to the view. resetPassword shows progress and hands the request to the
 * inherited loader. The listener hides progress on both outcomes, then passes the response string
 * to onPasswordReset or shows the failure message.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.dealer.common.SmsSender
import com.mellaro.merchant.android.http.DealerServer
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

class PasswordResetPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<PasswordResetContract.View>(loader), PasswordResetContract.Presenter, SmsSender {

    override fun load() {

    }

    /**
     * No null or empty check is made, so a request goes out even when all three arguments are
     * null.
     */
    override fun resetPassword(phoneNumber: String?, password: String?, code: String?) {
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
                .build(DealerServer().path("employee/auth/update/password")
                    .param("phoneNumber", phoneNumber)
                    .param("code", code)
                    .param("password", password),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // The string is the payload parsed through PasswordResetResponseType and is passed
                // on unchanged.
                view?.onPasswordReset(baseBean)
            }

            override fun getClassType(): Type {
                return PasswordResetResponseType().type
            }

            // Inside this method, code is the failure code and shadows resetPassword's code
            // argument; only msg reaches the view.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

}
