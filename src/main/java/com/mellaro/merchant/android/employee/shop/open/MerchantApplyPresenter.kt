/*
 * Sends an employee's merchant application to the dealer server and reports the result through the
 * shop-open view. submitApply shows progress, then hands the loader a JSON POST carrying phone
 * number and nick name, together with a listener. The listener hides progress on either outcome.
 * It then runs the caller's callback on success or shows the failure message. Every view call goes
 * through view?, so with no view attached those calls are skipped, but the callback still runs.
 */
package com.mellaro.merchant.android.employee.shop.open

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.common.SmsSender
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class MerchantApplyPresenter(loader: FragmentContract.Loader?) : BasePresenter<EmployeeOpenShopContract.ShopOpenView>(loader),
    EmployeeOpenShopContract.ShopOpenPresenter, SmsSender {

    override fun submitApply(phoneNumber: String, name: String, callback: () -> Unit) {
        view?.showProgress()
        val dataBuilder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("employee/auth/merchant/apply/save")
                    .param("phoneNumber", phoneNumber)
                    .param("nickName", name),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {

            // The response is parsed as HttpResponse<String?> through the token class in this
            // package.
            override fun getClassType(): Type {
                return MerchantApplyTypeToken().type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // Only success reaches the caller; on failure only the view hears of it.
                callback()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, dataBuilder)
    }

    override fun load() {

    }

}
