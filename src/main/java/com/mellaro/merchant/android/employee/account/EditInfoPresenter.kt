/*
 * Posts a changed nickname and head image URL as a JSON body and reports the result.
 * editEmployeeInfo builds the request and hands it to the inherited loader. The listener hides
 * progress on either outcome, then calls back on success or shows the server message on failure.
 */
package com.mellaro.merchant.android.employee.account

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.mellaro.merchant.android.http.DealerServer
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import java.lang.reflect.Type

class EditInfoPresenter(loader: FragmentContract.Loader?) :
    BasePresenter<EditInfoContract.View>(loader), EditInfoContract.Presenter {

    /**
     * Empty: nothing is fetched up front; work starts only from editEmployeeInfo.
     */
    override fun load() {

    }

    /**
     * Besides skipping the request, the early return shows no progress and never runs the
     * callback. With one value set, e.g. nickName "Ann" and headImgUrl null, the request still
     * goes out and the callback later gets ("Ann", null).
     */
    override fun editEmployeeInfo(nickName: String?, headImgUrl: String?, callback: (String?, String?) -> Unit) {
        // Nothing to update
        if (headImgUrl.isNullOrEmpty() && nickName.isNullOrEmpty()) return
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
                .build(DealerServer().path("employee/auth/edit")
                    .param("headImgUrl", headImgUrl)
                    .param("nickName", nickName),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON)

        loader.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()
                // The callback echoes the arguments, not anything read from the response body.
                callback.invoke(nickName, headImgUrl)
            }

            override fun getClassType(): Type {
                return EditInfoResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

}
