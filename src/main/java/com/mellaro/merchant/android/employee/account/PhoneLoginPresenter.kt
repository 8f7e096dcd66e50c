/*
 * Logs an employee in by posting a phone number and password as JSON, then hands the parsed
 * UserInfo to the view. loginWithPhone shows progress and passes the request to the inherited
 * loader. The listener hides progress on both outcomes, then either delivers the account or shows
 * the failure message. Nothing is stored here, so keeping the account is left to the view.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.UserInfo
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

class PhoneLoginPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<PhoneLoginContract.View>(loader), PhoneLoginContract.Presenter {

    /**
     * Empty: nothing loads with the screen; work starts only from loginWithPhone.
     */
    override fun load() {

    }

    /**
     * Sends the number and password as given; unlike editEmployeeInfo, there is no empty check
     * before the request.
     */
    override fun loginWithPhone(phoneNumber: String?, password: String?) {
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
                .build(DealerServer().path("employee/auth/phone/login")
                    .param("phoneNumber", phoneNumber)
                    .param("password", password),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<UserInfo>() {

            override fun onLoadDataSuccess(account: UserInfo) {
                view?.hideProgress()
                // The account is typed as non-null here, although onAccountLoaded also accepts
                // null.
                view?.onAccountLoaded(account)
            }

            override fun getClassType(): Type {
                // The token's UserInfo must match the listener's type argument, because the reply
                // is read as HttpResponse<UserInfo>.
                return PhoneLoginResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

}
