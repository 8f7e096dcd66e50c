/*
 * Default methods that any implementing screen can call to upload picture files, register uploaded
 * file ids, or delete pictures on the dealer server. Each method first shows the optional view's
 * progress. It then builds a request from a DealerServer path and parameters through
 * RequestBuilderFactory and runs it on a newly created HttpModel with an anonymous listener. The
 * listener's getClassType returns the HttpResponse wrapper around the payload type. On success the
 * caller's callback gets the payload, or the list position for deletes; on failure only the view's
 * notice is shown and the callback is not invoked.
 */
package com.mellaro.merchant.android.dealer.common

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.net.base.method.HttpMethod
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.dealer.bean.Picture
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import java.io.File
import java.lang.reflect.Type

interface PicUploader {
    /**
     * Sends one file as the "file" parameter in a FILE-type POST body to the "upload" path, and
     * hands the returned string to the callback unchanged.
     */
    fun uploadPic(view: FragmentContract.View2? = null, file: File, index: Int = 0, callback: ((String) -> Unit)? = null) {
        view?.showProgress()
        //上传图片
        val dealerServer = DealerServer()
        val build = dealerServer.path("upload")
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext).build(build.param("file", file), HttpMethod.POST, RequestBuilder.BodyType.FILE)

        // createHttpModel builds a fresh HttpModel for every request here, unlike
        // ShopIndustryCache, which keeps and reuses one.
        createHttpModel().toLoadData<String>(object : HttpDataListener<String>() {
            override fun getClassType(): Type =
                object : TypeToken<com.elmetec.live.common.http.HttpResponse<String>>() {}.type


            override fun onLoadDataSuccess(result: String) {
                // Both outcomes call hideProgress, pairing with the showProgress call made before
                // the request.
                view?.hideProgress()
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Deletes by the picture's address, sent as "httpAddress" to the "file/delete1" path. The
     * caller's index is echoed back on success so the caller can drop the item at that position;
     * on failure nothing is echoed.
     */
    fun delPic(view: FragmentContract.View2? = null, url: String, index: Int, callback: ((Int) -> Unit)? = null) {
        view?.showProgress()
        val dealerServer = DealerServer()
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext).build(dealerServer.path("file/delete1").param("httpAddress", url))
        createHttpModel().toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type =
                object : TypeToken<com.elmetec.live.common.http.HttpResponse<String>>() {}.type

            override fun onLoadDataSuccess(result: String) {
                view?.hideProgress()
                callback?.invoke(index)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Uploads all given files in a single request under "files", together with an optional
     * moduleId, and expects a list of Picture objects back.
     */
    fun uploadPics(view: FragmentContract.View2? = null, files: List<File>, moduleId: String?, callback: ((List<Picture>) -> Unit)? = null) {
        view?.showProgress()
        //上传图片
        val dealerServer = DealerServer()
        val build = dealerServer.path("upload")
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(build.param("files", files).param("moduleId", moduleId), HttpMethod.POST, RequestBuilder.BodyType.FILE)

        createHttpModel().toLoadData<List<Picture>>(object : HttpDataListener<List<Picture>>() {
            override fun getClassType(): Type =
                object : TypeToken<HttpResponse<List<Picture>>>() {}.type


            override fun onLoadDataSuccess(result: List<Picture>) {
                view?.hideProgress()
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Unlike the file uploads, this posts already known file ids and an optional referenceUuid as
     * a JSON body to the same "upload" path, and it also expects Picture results.
     */
    fun uploadFileIds(view: FragmentContract.View2? = null, fileIds: List<String>, referenceUuid: String?, callback: ((List<Picture>) -> Unit)? = null) {
        view?.showProgress()
        //上传图片
        val dealerServer = DealerServer()
        val build = dealerServer.path("upload")
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext)
                .build(build.param("fileIds", fileIds).param("referenceUuid", referenceUuid),
                    HttpMethod.POST, RequestBuilder.BodyType.JSON)

        createHttpModel().toLoadData<List<Picture>>(object : HttpDataListener<List<Picture>>() {
            override fun getClassType(): Type =
                object : TypeToken<HttpResponse<List<Picture>>>() {}.type


            override fun onLoadDataSuccess(result: List<Picture>) {
                view?.hideProgress()
                callback?.invoke(result)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }


    /**
     * Same flow as delPic, but the file is identified by its numeric id on the "file/delete" path.
     * Success returns the given index, not the server's string.
     */
    fun delPicById(view: FragmentContract.View2? = null, id: Long, index: Int, callback: ((Int) -> Unit)? = null) {
        view?.showProgress()
        val dealerServer = DealerServer()
        val builder =
            RequestBuilderFactory.getInstance(BaseApplication.appContext).build(dealerServer.path("file/delete").param("id", id))
        createHttpModel().toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type =
                object : TypeToken<com.elmetec.live.common.http.HttpResponse<String>>() {}.type

            override fun onLoadDataSuccess(result: String) {
                view?.hideProgress()
                callback?.invoke(index)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.hideProgress()
                view?.showNotice(msg)
            }
        }, builder)
    }

    /**
     * Used by every request above; it always builds the model from the application context, not
     * from the calling screen.
     */
    private fun createHttpModel(): HttpModel {
        return HttpModel(BaseApplication.appContext)
    }
}
