/*
 * Provides default methods that fetch the dealer's account details and the dealer profile by POST
 * with a JSON body, and hand the parsed object to a callback the caller supplies. Any class
 * implementing the interface gets both requests without writing its own listener. Each call builds
 * a fresh request and a fresh HttpModel from the application context, so it does not depend on a
 * presenter's loader or view.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.AccountDetailInfo
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.UserInfo
import java.lang.reflect.Type

interface AccountDetailLoader {

    fun loadAccountDetail(callback: (AccountDetailInfo?) -> Unit) {
        val builder = RequestBuilderFactory
            .getInstance(BaseApplication.appContext)
            .build(
                DealerServer().path("account/detail"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        HttpModel(BaseApplication.appContext).toLoadData(object :
            HttpDataListener<AccountDetailInfo>() {
            // The callback runs only here. onLoadDataFail below does nothing, so a failed request
            // produces no callback at all.
            override fun onLoadDataSuccess(account: AccountDetailInfo) {
                callback(account)
            }

            override fun onLoadDataFail(msg: String, code: Int) {}

            // Returns the full HttpResponse envelope type captured by a Gson TypeToken, because
            // the listener's generic argument is erased at runtime.
            override fun getClassType(): Type {
                return AccountDetailTypeToken().type
            }
        }, builder)
    }

    fun loadDealerDetail(callback: (UserInfo) -> Unit) {
        val builder = RequestBuilderFactory
            .getInstance(BaseApplication.appContext)
            .build(
                DealerServer().path("detail"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        HttpModel(BaseApplication.appContext).toLoadData(object :
            HttpDataListener<UserInfo>() {
            override fun onLoadDataSuccess(account: UserInfo) {
                callback(account)
            }

            override fun onLoadDataFail(msg: String, code: Int) {}

            override fun getClassType(): Type {
                return DealerDetailTypeToken().type
            }
        }, builder)
    }

}
