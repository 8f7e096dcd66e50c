/*
 * Runs three OCR recognitions as default methods that any implementer inherits: business licence,
 * identity card and bank card. Each public method first rejects a call that has neither url nor
 * image. It then gets an access token through fetchBdApiToken and builds a request whose path
 * carries that token as a query parameter. The request goes to a new HttpModel, with a listener
 * that parses the typed response. The token and its expiry are shared between calls through
 * PreferenceHelper, so any recognition made while the saved token is still valid skips the token
 * request. Results reach the caller only through the success lambda.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.ApplicationMetaData
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.model.BdBankCardData
import com.mellaro.merchant.android.model.BdIdCardData
import com.mellaro.merchant.android.model.BdLicenceData
import com.mellaro.merchant.android.model.BdTokenData
import com.mellaro.merchant.android.http.BdApiServer
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

/**
 * The methods have bodies, so an implementer such as a presenter gets the OCR calls without
 * overriding anything, and the interface keeps no state of its own.
 */
interface CardOcrApi {
    fun getLicenceInfo(
        mView: FragmentContract.View2?,
        url: String? = null,
        image: String? = null,
        success: ((licence: BdLicenceData) -> Unit)? = null
    ) {
        // When both sources are null or empty, the call ends with a notice, and no progress
        // indicator or network request is started.
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showNotice("请选择图片")
            return
        }
        fetchBdApiToken(mView, callback = { token ->
            mView?.showProgress()
            val bdApiServer = BdApiServer().path("rest/2.0/ocr/v1/business_license?access_token=$token")
            if (!url.isNullOrEmpty()) {
                // When both are given, url takes precedence and image is not sent.
                bdApiServer.param("url", url)
            } else if (!image.isNullOrEmpty()) {
                bdApiServer.param("image", image)
            }
            val build = RequestBuilderFactory.getInstance(BaseApplication.appContext).build(bdApiServer)
            getHttpModel().toLoadData(
                object : HttpDataListener<BdLicenceData>() {
                    override fun onLoadDataSuccess(data: BdLicenceData) {
                        mView?.hideProgress()
                        success?.invoke(data)
                    }

                    // The message and code are not passed on, so on failure the success lambda
                    // simply never runs.
                    override fun onLoadDataFail(msg: String, code: Int) {
                        mView?.hideProgress()
                    }

                    override fun getClassType(): Type {
                        // The anonymous TypeToken subclass keeps the full generic type
                        // HttpResponse<BdLicenceData> at runtime, so the parser can build the
                        // nested type despite erasure.
                        return object : TypeToken<HttpResponse<BdLicenceData>>() {}.type
                    }
                }, build
            )
        })

    }

    /**
     * id_card_side defaults to "front" and is sent unchanged, so reading the other side needs the
     * caller to pass its own value.
     */
    fun getIDCardInfo(
        mView: FragmentContract.View2? = null,
        url: String? = null,
        image: String? = null,
        id_card_side: String = "front",
        success: ((idCard: BdIdCardData) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showNotice("请选择图片")
            return
        }
        fetchBdApiToken(mView, callback = { token ->
            mView?.showProgress()
            val bdApiServer = BdApiServer().path("rest/2.0/ocr/v1/idcard?access_token=$token")
                .param("id_card_side", id_card_side)
            if (!url.isNullOrEmpty()) {
                bdApiServer.param("url", url)
            } else if (!image.isNullOrEmpty()) {
                bdApiServer.param("image", image)
            }
            val build = RequestBuilderFactory.getInstance(BaseApplication.appContext).build(bdApiServer)
            getHttpModel().toLoadData(
                object : HttpDataListener<BdIdCardData>() {
                    override fun onLoadDataSuccess(data: BdIdCardData) {
                        mView?.hideProgress()
                        success?.invoke(data)
                    }

                    override fun onLoadDataFail(msg: String, code: Int) {
                        mView?.hideProgress()
                    }

                    override fun getClassType(): Type {
                        return object : TypeToken<HttpResponse<BdIdCardData>>() {}.type
                    }
                }, build
            )
        })
    }

    /**
     * Unlike the identity card call, this one sends no extra parameter besides url or image.
     */
    fun getBankCardInfo(
        mView: FragmentContract.View2? = null,
        url: String? = null,
        image: String? = null,
        success: ((bankCard: BdBankCardData) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showNotice("请选择图片")
            return
        }
        fetchBdApiToken(mView, callback = { token ->
            mView?.showProgress()
            val bdApiServer = BdApiServer().path("rest/2.0/ocr/v1/bankcard?access_token=$token")
            if (!url.isNullOrEmpty()) {
                bdApiServer.param("url", url)
            } else if (!image.isNullOrEmpty()) {
                bdApiServer.param("image", image)
            }
            val build = RequestBuilderFactory.getInstance(BaseApplication.appContext).build(bdApiServer)
            getHttpModel().toLoadData(
                object : HttpDataListener<BdBankCardData>() {
                    override fun onLoadDataSuccess(data: BdBankCardData) {
                        mView?.hideProgress()
                        success?.invoke(data)
                    }

                    override fun onLoadDataFail(msg: String, code: Int) {
                        mView?.hideProgress()
                    }

                    override fun getClassType(): Type {
                        return object : TypeToken<HttpResponse<BdBankCardData>>() {}.type
                    }
                }, build
            )
        })
    }

    /**
     * A new HttpModel is created for every request, so no model state carries over from one call
     * to the next.
     */
    private fun getHttpModel(): HttpModel {
        return HttpModel(BaseApplication.appContext)
    }

    // Uses the saved token while its lifetime lasts, otherwise requests a new one and saves it.
    private fun fetchBdApiToken(
        view: FragmentContract.View2? = null,
        callback: (token: String) -> Unit,
        onFail: ((msg: String, code: Int) -> Unit)? = null
    ) {
        view?.showProgress()
        // A non-empty saved token is reused with no network call until the expiry saved with it.
        // An empty or expired one triggers a new token request.
        val tempToken = PreferenceHelper.getInstance().getString("bdTokenSaveKey") as String
        if (tempToken.isNotEmpty() && System.currentTimeMillis() < PreferenceHelper.getInstance().getLong("bdTokenExpireKey")) {
            callback.invoke(tempToken)
            return
        }
        // This is an OAuth client_credentials grant, whose key and secret are read as application
        // meta-data through the app context each time a token is requested.
        val server = BdApiServer().path("oauth/2.0/token")
            .param("grant_type", "client_credentials")
            .param("client_id", ApplicationMetaData.getMetaData(BaseApplication.appContext, "bd_ocr_api_key"))
            .param("client_secret", ApplicationMetaData.getMetaData(BaseApplication.appContext, "bd_ocr_api_secret"))
        val build = RequestBuilderFactory.getInstance(BaseApplication.appContext).build(server)
        getHttpModel().toLoadData(
            object : HttpDataListener<BdTokenData>() {
                override fun onLoadDataSuccess(data: BdTokenData) {
                    view?.hideProgress()
                    // The callback runs before the token and its expiry are written to
                    // preferences.
                    callback.invoke(data.accessToken.toString())
                    PreferenceHelper.getInstance().putString("bdTokenSaveKey", data.accessToken)
                    // expiresIn is in seconds; for example 2592000 stores now + 2,592,000,000 ms.
                    // A null expiresIn stores the current time, so the next call requests a new
                    // token.
                    PreferenceHelper.getInstance().putLong("bdTokenExpireKey", System.currentTimeMillis() + (data.expiresIn ?: 0) * 1000L)
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.hideProgress()
                    // onFail runs only when a caller passes it, and none of the three recognition
                    // methods do, so a failed token request just hides progress.
                    onFail?.invoke(msg, code)
                }

                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<BdTokenData>>() {}.type
                }
            }, build
        )
    }

}
