/*
 * Supplies default-implemented share helpers to whatever screen implements the interface. These
 * helpers fetch the poster background list, share a captured cover view as an image or web link
 * through ShareHelper, save the cover or the account head image after a storage permission
 * request, and request an applet code from one of two servers. Each network method builds a
 * request with RequestBuilderFactory, runs it on a new HttpModel, and reports through an anonymous
 * HttpDataListener. The optional view only shows and hides progress and shows failure notices. No
 * state is kept between calls.
 */
package com.mellaro.merchant.android.dealer.shop.share

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.ApplicationMetaData
import com.elmetec.live.common.util.ToastUtils
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.CoverData
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierJwtServer
import com.mellaro.merchant.android.model.PageResult
import com.mellaro.merchant.android.model.ShareConfig
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.reflect.Type
import java.net.URLEncoder

/**
 * 分享动作接口
 */
interface CoverShareActions {
    /**
     * Posts posterType, which defaults to MERCHANT, as a JSON body to poster/warehouse/list and
     * hands the parsed page to callback on success. On failure callback is never called and the
     * message goes to view instead. A null view skips all loading and notice UI.
     */
    fun loadCoverBackground(
        view: FragmentContract.View2? = null,
        posterType: String = "MERCHANT",
        callback: (PageResult<CoverData>) -> Unit
    ) {
        view?.showLoadingDialog()

        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer()
                    .path("poster/warehouse/list")
                    .param("posterType", posterType),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        val model = HttpModel(BaseApplication.appContext)
        model.toLoadData(object : HttpDataListener<PageResult<CoverData>>() {
            override fun onLoadDataSuccess(data: PageResult<CoverData>) {
                view?.hideProgress()
                callback.invoke(data)
            }

            // Gson's TypeToken subclass keeps the full generic type
            // HttpResponse<PageResult<CoverData>>, which erasure would drop from the listener's
            // type parameter, so the body can be parsed with its element type.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<PageResult<CoverData>>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }

        }, builder)
    }

    /**
     * Opens a share panel and captures coverView only when the user confirms a target, so the
     * image matches the view as drawn at confirm time. The media to share comes from the
     * ShareConfig that the dialog hands back.
     */
    fun shareCover(
        coverView: View,
        shareTitle: String,
        activity: FragmentActivity,
        listener: UMShareListener? = null
    ) {
        val dialog = DialogSharePanel(
            DialogConfig<ShareConfig>()
                .setTitle(activity.getString(R.string.retail_share_title))
                .setData(ShareConfig(ShareConfig.TYPE_FIRST))
                .setCallback(object : DataCallback<ShareConfig> {
                    override fun onConfirm(data: ShareConfig?) {
                        val bitmap: Bitmap = BitmapUtils.captureView(coverView)
                        val image = ShareHelper.createUMImage(activity, bitmap)
                        // The full image doubles as its own thumbnail, so no separate thumb is
                        // built here.
                        image.setThumb(image)
                        ShareHelper.shareImage(
                            shareTitle,
                            image,
                            activity,
                            data!!.media,
                            listener
                        )
                    }
                })
        )
        dialog.show(activity.supportFragmentManager, "pic")
    }

    /**
     * There is no panel here: the captured cover becomes the link image, the target is fixed to
     * WEIXIN, and shareTitle fills two consecutive arguments. subtitle may be null.
     */
    fun shareLink(
        coverView: View,
        subtitle: String? = null,
        shareTitle: String,
        activity: FragmentActivity,
        listener: UMShareListener? = null
    ) {
        val bitmap: Bitmap = BitmapUtils.captureView(coverView)
        val image = ShareHelper.createUMImage(activity, bitmap)
        ShareHelper.shareWebLink(
            "www.baidu.com",
            shareTitle,
            shareTitle,
            image,
            subtitle,
            activity,
            SHARE_MEDIA.WEIXIN,
            listener
        )
    }

    /**
     * activity must be a FragmentActivity, or the cast throws ClassCastException. RxPermissions
     * emits true only when both storage permissions are granted, and only then is the cover
     * captured and saved. A denial does nothing and shows no message.
     */
    @SuppressLint("CheckResult")
    fun saveCoverImage(coverView: View, activity: Activity) {
        val rxPermissions = RxPermissions(activity as FragmentActivity?)
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                BitmapUtils.saveBitmap(BitmapUtils.captureView(coverView))
            }
        }
    }

    @SuppressLint("CheckResult")
    fun saveHeadImage(shareData: String?, activity: Activity) {
        // A null or empty shareData stops here with a toast, before any permission prompt.
        if (shareData.isNullOrEmpty()) {
            ToastUtils.show(activity.getString(R.string.retail_share_data_empty_tip))
            return
        }
        val rxPermissions = RxPermissions(activity as FragmentActivity?)
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                // The image saved is the signed-in account's headImgUrl, loaded through
                // BitmapUtils.loadBitmap. Both outcomes are posted with runOnUiThread, so the
                // toast and the save run on the main thread whatever thread the subscriber is
                // called on.
                val headImgUrl =
                    AccountManager.getInstance().getPersonalInfo().headImgUrl
                BitmapUtils.loadBitmap(headImgUrl, activity,
                    object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            // 失败，提示用户
                            activity.runOnUiThread { ToastUtils.show("保存失败") }
                        }

                        @SuppressLint("CheckResult")
                        override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                            val reference = dataSource.result!!
                            val image: CloseableImage = reference.get()
                            // Only decoded bitmaps are saved, and other CloseableImage kinds are
                            // skipped without a message.
                            if (image is CloseableBitmap) {
                                activity.runOnUiThread {
                                    BitmapUtils.saveBitmap(
                                        image.underlyingBitmap
                                    )
                                }
                            }
                        }

                    })
            }
        }
    }

    /**
     * Sends a GET to merchant/getAppletCode and passes the returned string to onSuccess. On
     * failure the notice is shown and then onFail runs, and either callback may be null.
     */
    fun createWxProgramCode(
        view: FragmentContract.View2?,
        page: String,
        scene: String,
        appId: String? = "YOUR_WX_APPLET_APP_ID",
        onFail: (() -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        view?.showProgress()

        // The host comes from the dealer_host manifest meta-data, with every 7101 replaced by 1254
        // and xssh/ appended, so "h7101/" becomes "h1254/xssh/". The Authorization header is
        // removed for this request. scene is URL-encoded first, so a=1&b=2 is sent as
        // a%3D1%26b%3D2.
        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                DealerServer(
                    HttpMethod.GET,
                    ApplicationMetaData.getMetaData(
                        BaseApplication.appContext,
                        "dealer_host"
                    ).replace("7101", "1254") + "xssh/"
                )
                    .removeHeader("Authorization")
                    .path("merchant/getAppletCode")
                    .param("page", page)
                    .param("appId", appId)
                    .param("scene", URLEncoder.encode(scene)),
                HttpMethod.GET
            )
        val model = HttpModel(BaseApplication.appContext)
        model.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.hideProgress()
                onSuccess?.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
                onFail?.invoke()
            }

        }, builder)
    }

    /**
     * Uses the same result handling as createWxProgramCode, but this one sends a JSON POST to
     * supplier/createAppletCode on SupplierJwtServer, sends no appId and leaves the Authorization
     * header in place.
     */
    fun createDeWxProgramCode(
        view: FragmentContract.View2?,
        page: String,
        scene: String,
        onFail: (() -> Unit)? = null,
        onSuccess: ((String) -> Unit)? = null
    ) {
        view?.showProgress()

        val builder = RequestBuilderFactory.getInstance(BaseApplication.appContext)
            .build(
                SupplierJwtServer()
                    .path("supplier/createAppletCode")
                    .param("page", page)
                    .param("scene", URLEncoder.encode(scene)),
                HttpMethod.POST,
                RequestBuilder.BodyType.JSON
            )
        val model = HttpModel(BaseApplication.appContext)
        model.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.hideProgress()
                onSuccess?.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
                onFail?.invoke()
            }

        }, builder)
    }
}
