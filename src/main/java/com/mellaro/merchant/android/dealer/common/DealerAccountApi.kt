/*
 * Wraps four dealer account requests as default interface methods that any implementer inherits:
 * linking a supplier for a duration, looking a supplier up by phone, and opening a merchant or a
 * supplier account. Each method adds its parameters to a DealerServer path and turns it into a
 * request through RequestBuilderFactory. It then passes the request to a fresh HttpModel, along
 * with an anonymous listener whose getClassType picks the matching TypeToken. Results reach the
 * caller only through the callback lambda, while the optional view only drives the progress
 * indicator and notices.
 */
package com.mellaro.merchant.android.dealer.common

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.SupplierBindInfo
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

/**
 * Every call follows the same steps: build a JSON POST to DealerServer, call showProgress before
 * sending, and call hideProgress in both the success and the failure branch.
 */
interface DealerAccountApi {

    /**
     * 关联供应商
     */
    fun bindSupplier(
        view: FragmentContract.View2? = null,
        relevancyDuration: Int,
        supplierId: String,
        callback: () -> Unit
    ) {
        // With view left null, no progress or notice is shown, but the callback still runs on
        // success.
        view?.showProgress()
        val url = DealerServer()
            .path("supplier/relevancySupplier")
            .param("relevancyDuration", relevancyDuration)
            .param("supplierId", supplierId)

        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(url, HttpMethod.POST, RequestBuilder.BodyType.JSON)

        // A new HttpModel is created for every call, so requests share no model instance.
        val model = createHttpModel()
        model.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()

                // The returned string is ignored, and success alone triggers the callback.
                callback.invoke()
            }

            // On failure the callback is never invoked, so the notice shown by the view is the
            // only sign of the error.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            // The envelope type wraps a nullable String, matching this listener's String type
            // parameter.
            override fun getClassType(): Type {
                return RelevancySupplierToken().type
            }
        }, builder)
    }

    /**
     * 查询供应商
     */
    fun querySupplier(
        view: FragmentContract.View2? = null,
        phoneNumber: String,
        callback: (SupplierBindInfo?) -> Unit
    ) {
        view?.showProgress()
        val url = DealerServer()
            .path("supplier/getSupplierByPhone")
            .param("json", phoneNumber)

        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(url, HttpMethod.POST, RequestBuilder.BodyType.JSON)


        val model = createHttpModel()
        model.toLoadData(object : HttpDataListener<SupplierBindInfo>() {

            override fun onLoadDataSuccess(baseBean: SupplierBindInfo) {
                view?.hideProgress()
                // The found SupplierBindInfo is handed to the callback unchanged.
                callback.invoke(baseBean)

            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                // Unlike the other three methods, a failed lookup still calls back, passing null,
                // and does so before the notice appears.
                callback.invoke(null)
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return SupplierByPhoneToken().type
            }
        }, builder)

    }

    /**
     * 账户开通 (开通商家)
     */
    fun openShop(
        view: FragmentContract.View2? = null,
        phoneNumber: String,
        name: String,
        code: String,
        productId: Int = 1,
        callback: () -> Unit
    ) {
        view?.showProgress()
        val url = DealerServer()
            .path("to/merchant/open/merchant/account")
            .param("contactsMobile", phoneNumber)
            .param("productId", productId)
            .param("code", code)
            .param("nickName", name)

        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(url, HttpMethod.POST, RequestBuilder.BodyType.JSON)

        val model = createHttpModel()
        // Success is reported without the response string, in the same way as bindSupplier.
        model.toLoadData(object : HttpDataListener<String>() {

            override fun onLoadDataSuccess(baseBean: String) {
                view?.hideProgress()

                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return OpenMerchantAccountToken().type
            }
        }, builder)
    }


    /**
     * 开通微供
     */
    fun openSupplier(
        view: FragmentContract.View2? = null,
        phoneNumber: String,
        name: String,
        code: String,
        callback: (SupplierBindInfo) -> Unit
    ) {
        view?.showProgress()
        val url = DealerServer()
            .path("supplier/open/supplier/account")
            .param("phone", phoneNumber)
            .param("code", code)
            .param("nickName", name)

        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(url, HttpMethod.POST, RequestBuilder.BodyType.JSON)

        val model = createHttpModel()
        model.toLoadData(object : HttpDataListener<SupplierBindInfo>() {

            override fun onLoadDataSuccess(baseBean: SupplierBindInfo) {
                view?.hideProgress()

                // This callback takes a non-null SupplierBindInfo, so it can fire only on success.
                callback.invoke(baseBean)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

            override fun getClassType(): Type {
                return OpenSupplierAccountToken().type
            }
        }, builder)
    }

    /**
     * Takes the Context from the application rather than from the view, so a null view never
     * blocks a request.
     */
    private fun createHttpModel(): HttpModel {
        return HttpModel(BaseApplication.appContext)
    }

}
