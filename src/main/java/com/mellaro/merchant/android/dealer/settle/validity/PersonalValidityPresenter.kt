/*
 * Loads and submits a person's validity details on the dealer server. fetchDetail and submit
 * follow one pattern: show progress, build a POST with RequestBuilderFactory and DealerServer,
 * then pass it to the loader with a HttpDataListener. Progress is hidden on either outcome.
 * Success goes to the caller's lambda, while failure shows the message on the view.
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

internal class PersonalValidityPresenter(
    model: FragmentContract.Loader
) : BasePresenter<PersonalValidityContract.ValidityView>(model), PersonalValidityContract.ValidityPresenter {

    override fun load() {
        //不做检查
    }

    /**
     * Sends only the path subject/detail, with no parameters. The result is the same
     * ValiditySubmitInfo type that submit serializes, so a fetched object can be sent back.
     */
    override fun fetchDetail(block: (ValiditySubmitInfo) -> Unit) {
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().path("subject/detail"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<ValiditySubmitInfo>() {
            // Here data is non-null, unlike the String? value in submit's success callback.
            override fun getClassType(): Type = PersonalDetailResponseType().type
            override fun onLoadDataSuccess(data: ValiditySubmitInfo) {
                view?.hideProgress()
                block.invoke(data)
            }

            override fun onLoadDataFail(msg: String, errCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, requestBuilder)
    }

    /**
     * Gson turns subjectInfo into the json parameter of a POST to subject/submitPersonalInfo. The
     * block runs only on success, even when view is null.
     */
    override fun submit(
        subjectInfo: ValiditySubmitInfo,
        block: () -> kotlin.Unit
    ) {
        view?.showProgress()
        val requestBuilder = RequestBuilderFactory.getInstance(context)
            .build(
                DealerServer().param("json", GsonHelper.getGson().toJson(subjectInfo))
                    .path("subject/submitPersonalInfo"),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = PersonalSubmitResponseType().type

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
