/*
 * Presenter behind the dealer main screen. Its load method posts a JSON request to the dealer
 * detail path through the loader and hands the response to AccountLoadListener, which stores the
 * result in AccountManager. loadDealerDetail passes its callback to the inherited implementation.
 */
package com.mellaro.merchant.android.dealer.main

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.model.UserInfo
import java.lang.reflect.Type

class AccountPresenter(
    loader: FragmentContract.Loader?
) : BasePresenter<AccountContract.AccountView>(loader), AccountContract.AccountActions {

    /**
     * Writes each successfully loaded UserInfo into AccountManager.getInstance().
     */
    class AccountLoadListener : HttpDataListener<UserInfo>() {
        override fun getClassType(): Type {
            // The anonymous TypeToken subclass keeps the generic type HttpResponse<UserInfo>,
            // which type erasure would otherwise lose, so the response can be parsed into that
            // wrapper.
            return object : TypeToken<HttpResponse<UserInfo>>() {}.type
        }

        override fun onLoadDataSuccess(account: UserInfo) {
            with(AccountManager.getInstance()) {
                // The token already held is copied onto the new account before the account
                // replaces the stored info, so the stored token stays the same whatever the
                // response holds.
                account.token = this.personalInfo.token
                setPersonalInfo(account)
            }
        }
        override fun onLoadDataFail(msg: String, code: Int) {

        }
    }

    override fun loadDealerDetail(callback: (UserInfo) -> Unit) {
        super.loadDealerDetail(callback)
    }

    override fun load() {
        loader.toLoadData(AccountLoadListener(), RequestBuilderFactory.getInstance(context)
            .build(DealerServer().path("detail"), HttpMethod.POST, RequestBuilder.BodyType.JSON)
        )
    }

}
