/*
 * Sends a dealer profile edit request and reports the outcome to the view and to a callback.
 * editDealerInfo skips empty input, shows progress, and posts both fields as JSON through the
 * presenter's loader. On success it passes back the values it sent, not values read from the
 * response.
 */
package com.mellaro.merchant.android.dealer.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

class DealerEditPresenterImpl(loader: FragmentContract.Loader?) :
    BasePresenter<DealerEditContract.DealerEditView>(loader),
    DealerEditContract.DealerEditPresenter {

    override fun editDealerInfo(
        nickName: String?,
        headImgUrl: String?,
        callback: (nickName: String?, headImgUrl: String?) -> Unit
    ) {
        // Nothing to change when both fields are empty
        if (headImgUrl.isNullOrEmpty() && nickName.isNullOrEmpty()) {
            // Returns before progress is shown, so neither the view nor the callback hears about
            // the skipped call.
            return
        }
        view?.showProgress()
        // Both params are passed on every call, even when only one field changed, for example
        // nickName "Ann" with headImgUrl null.
        val builder = RequestBuilderFactory
            .getInstance(context)
            .build(
                DealerServer().path("edit")
                    .param("headImgUrl", headImgUrl)
                    .param("nickName", nickName),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // The success body string is ignored; the callback receives the arguments this
                // call was given.
                callback(nickName, headImgUrl)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return DealerEditTypeToken().type
            }
        }, builder)
    }

    override fun load() {}

}
