/*
 * Sends an enterprise subject's validity data to the dealer server. One POST request is built with
 * RequestBuilderFactory and DealerServer and handed to the loader. The view's progress indicator
 * is shown before the request and hidden in both callbacks. The HttpDataListener then either runs
 * the caller's block or shows the failure message.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.util.gson.GsonHelper
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.ValiditySubmitInfo
import com.mellaro.merchant.android.http.DealerServer
import java.lang.reflect.Type

/**
 * Submits enterprise subject info. It is built on ValidityContract, while the personal presenter
 * uses PersonalValidityContract.
 */
internal class EnterpriseValidityPresenter(
    model: FragmentContract.Loader
) : BasePresenter<ValidityContract.ValidityView>(model), ValidityContract.ValiditySubmitPresenter {

    override fun load() {
        //不做检查
    }

    /**
     * Gson turns subjectInfo into the single json parameter of a POST to
     * subject/submitEnterpriseInfo. The block runs only on success, and it still runs when view is
     * null. On failure the block is never called.
     */
    override fun submitValidity(subjectInfo: ValiditySubmitInfo, block: () -> Unit) {
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().param("json", GsonHelper.getGson().toJson(subjectInfo))
                    .path("subject/submitEnterpriseInfo"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The TypeToken subclass keeps the generic HttpResponse<String> type that erasure
            // would otherwise drop.
            override fun getClassType(): Type = SubmitResponseType().type

            override fun onLoadDataSuccess(obj: String?) {
                view?.hideProgress()
                block.invoke()
            }

            override fun onLoadDataFail(msg: String, errCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

}
