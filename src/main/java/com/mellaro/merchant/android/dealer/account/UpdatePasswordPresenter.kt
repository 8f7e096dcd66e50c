/*
 * Submits a password change for a phone number together with its verification code, and reports
 * the outcome to the phone verification view. updatePassword builds a JSON POST to the
 * update/password path and hands it to the presenter's loader. The loader's listener hides the
 * progress indicator, then either passes the server's string to showPasswordUpdated or shows the
 * failure message.
 */
package com.mellaro.merchant.android.dealer.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.account.PhoneVerificationContract.PhoneVerificationPresenter
import com.mellaro.merchant.android.dealer.account.PhoneVerificationContract.PhoneVerificationView
import com.mellaro.merchant.android.dealer.common.SmsSender
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class UpdatePasswordPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<PhoneVerificationView>(loader), PhoneVerificationPresenter,
    SmsSender {

    /**
     * load sends no request; the work starts from updatePassword.
     */
    override fun load() {

    }


    /**
     *
     * 联网获取数据
     */
    override fun updatePassword(
        phoneNumber: String?, password: String?,
        code: String?
    ) {
        view?.showProgress()
        // All three arguments may be null and are passed to param unchanged, so how a missing
        // value is sent is decided by param.
        val builder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("update/password")
                    .param("phoneNumber", phoneNumber)
                    .param("code", code)
                    .param("password", password),
                HttpMethod.POST, RequestBuilder.BodyType.JSON
            )

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                view?.showPasswordUpdated(baseBean)
            }

            // Makes the listener parse the reply as an HttpResponse wrapping a String, which
            // becomes the argument of onLoadDataSuccess.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }


}
