package com.mellaro.merchant.android.http

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.ApplicationMetaData
import com.elmetec.live.common.util.PreferenceHelper
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.bean.BdBankCardData
import com.mellaro.merchant.android.bean.BdIDCardData
import com.mellaro.merchant.android.bean.BdLicenceData
import com.mellaro.merchant.android.bean.BdTokenData
import java.lang.reflect.Type

/**
 * Implementers inherit these default methods; the interface keeps no state of its own.
 */
interface BdApiPresenter {

    /**
     * 根据url/图片base64 识别身份证
     */
    fun getIDCardInfo(
        mView: FragmentContract.View2? = null,
        url: String? = null, image: String? = null, id_card_side: String = "front",
        success: ((BdIDCardData) -> Unit)? = null
    ) {
        // With neither a url nor an image there is nothing to recognise, so the user is told to
        // pick a picture and no request is made.
        if ((url.isNullOrEmpty() && image.isNullOrEmpty())) {
            mView?.showNotice("请选择图片")
            return
        }
        // If both url and image are given, only url is sent. No fail handler is passed, so a
        // failed token request ends here without calling success.
        getBdApiToken(mView, success = {
            mView?.hideProgress()
            val apiServer =
                BdApiServer().path("rest/2.0/ocr/v1/idcard?access_token=$it").param(
                    "id_card_side", id_card_side
                )
            if (!url.isNullOrEmpty()) apiServer.param("url", url) else if (!image.isNullOrEmpty()) apiServer.param(
                "image", image
            )
            getMModel().toLoadData(object : HttpDataListener<BdIDCardData>() {
                override fun onLoadDataFail(msg: String, code: Int) {
                    mView?.showProgress()
                }

                // Only a successful response reaches the caller's success callback; failures are
                // not reported back to it.
                override fun onLoadDataSuccess(data: BdIDCardData) {
                    mView?.showProgress()
                    success?.invoke(data)
                }

                // The anonymous TypeToken subclass keeps the generic argument, so the response is
                // parsed as HttpResponse<BdIDCardData> rather than an erased type.
                override fun getClassType(): Type =
                   object : TypeToken<HttpResponse<BdIDCardData>>() {}.type

            }, RequestBuilderFactory.getInstance(BaseApplication.appContext).build(
                apiServer
            ))
        })
    }

    /**
     * 根据url/图片base64 识别营业执照
     */
    fun getLicenceInfo(
        mView: FragmentContract.View2?,
        url: String? = null, image: String? = null,
        success: ((BdLicenceData) -> Unit)? = null
    ) {
        // Same guard as the ID card call: at least one image source is required.
        if ((url.isNullOrEmpty() && image.isNullOrEmpty())) {
            mView?.showNotice("请选择图片")
            return
        }
        getBdApiToken(mView, success = {
            mView?.hideProgress()
            val apiServer =
                BdApiServer().path("rest/2.0/ocr/v1/business_license?access_token=$it")
            if (!url.isNullOrEmpty()) apiServer.param("url", url) else if (!image.isNullOrEmpty()) apiServer.param(
                "image", image
            )
            getMModel().toLoadData(object : HttpDataListener<BdLicenceData>() {
                override fun onLoadDataFail(msg: String, code: Int) {
                    mView?.showProgress()
                }

                override fun onLoadDataSuccess(data: BdLicenceData) {
                    mView?.showProgress()
                    success?.invoke(data)
                }

                override fun getClassType(): Type =
                   object : TypeToken<HttpResponse<BdLicenceData>>() {}.type

            }, RequestBuilderFactory.getInstance(BaseApplication.appContext).build(
                apiServer
            ))
        })
    }

    /**
     * 根据url/图片base64 识别银行卡
     */
    fun getBankCardInfo(
        mView: FragmentContract.View2? = null,
        url: String? = null, image: String? = null,
        success: ((BdBankCardData) -> Unit)? = null
    ) {
        // Same guard as the ID card call: at least one image source is required.
        if ((url.isNullOrEmpty() && image.isNullOrEmpty())) {
            mView?.showNotice("请选择图片")
            return
        }
        getBdApiToken(mView, success = {
            mView?.hideProgress()
            val apiServer =
                BdApiServer().path("rest/2.0/ocr/v1/bankcard?access_token=$it")
            if (!url.isNullOrEmpty()) apiServer.param("url", url) else if (!image.isNullOrEmpty()) apiServer.param(
                "image", image
            )
            getMModel().toLoadData(object : HttpDataListener<BdBankCardData>() {
                override fun onLoadDataFail(msg: String, code: Int) {
                    mView?.showProgress()
                }

                override fun onLoadDataSuccess(data: BdBankCardData) {
                    mView?.showProgress()
                    success?.invoke(data)
                }

                override fun getClassType(): Type =
                   object : TypeToken<HttpResponse<BdBankCardData>>() {}.type

            }, RequestBuilderFactory.getInstance(BaseApplication.appContext).build(
                apiServer
            ))
        })
    }


    /**
     * 获取Token
     */
    private fun getBdApiToken(
        mView: FragmentContract.View2? = null,
        success: (String) -> Unit,
        fail: ((String, Int) -> Unit)? = null
    ) {
        mView?.hideProgress()
        // a cached token is reused without requesting a new one
        PreferenceHelper.getInstance().getString("bdTokenSaveKey").let {
            // An empty stored value counts as no cached token and falls through to a network
            // request.
            if (it.isNotEmpty()) {
                success.invoke(it)
                return
            }
        }
        // The token is requested with the client_credentials grant, using the key and secret read
        // from the manifest meta-data entries bd_ocr_api_key and bd_ocr_api_secret.
        getMModel().toLoadData(object : HttpDataListener<BdTokenData>() {
            override fun onLoadDataSuccess(data: BdTokenData) {
                mView?.showProgress()
                success.invoke(data.access_token.toString())
                // The token is stored under the same key that is checked above, so later calls
                // skip this request.
                PreferenceHelper.getInstance().putString("bdTokenSaveKey", data.access_token)
            }

            override fun getClassType(): Type =
               object : TypeToken<HttpResponse<BdTokenData>>() {}.type

            override fun onLoadDataFail(msg: String, code: Int) {
                mView?.showProgress()
                fail?.invoke(msg, code)
            }

        }, RequestBuilderFactory.getInstance(BaseApplication.appContext).build(
            BdApiServer().path("oauth/2.0/token")
                .param("grant_type", "client_credentials")
                .param(
                    "client_id", ApplicationMetaData.getMetaData(
                        BaseApplication.appContext, "bd_ocr_api_key"
                    )
                )
                .param(
                    "client_secret", ApplicationMetaData.getMetaData(
                        BaseApplication.appContext, "bd_ocr_api_secret"
                    )
                )
        ))
    }

    /**
     * A new model is built for every request because an interface cannot hold one as a field.
     */
    private fun getMModel(): HttpModel {
        return HttpModel(BaseApplication.appContext)
    }
}
