/*
 * Default methods that fetch the server's app version and, when the installed version name is
 * older, open UpdateDialog through the implementer's fragment manager. requestVersion builds the
 * request from the given server and hands a listener to httpModel. Its success path feeds
 * showUpdateDialog. isMust marks a check the user asked for: only then is progress shown, and only
 * then is a "latest version" notice given when no update is found or the request fails.
 */
package com.mellaro.merchant.android.common.support

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.R
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.update.UpdateDialog
import com.elmetec.live.common.util.DimenUtils
import com.elmetec.live.framework.net.request.RequestBuilder
import com.elmetec.live.framework.net.request.RequestBuilderFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.AppVersion
import java.lang.reflect.Type

interface VersionChecker {

    /**
     * Empty default, so implementers need to override it only when they have
     * something to load.
     */
    fun load() {

    }

    fun requestVersion(
        view: FragmentContract.View2,
        isMust: Boolean,
        server: BaseServer
    ) {
        if (isMust) {
            view.showProgress()
        }
        val builder: RequestBuilder? =
            RequestBuilderFactory.getInstance(BaseApplication.appContext).build(server)
        httpModel.toLoadData(object : HttpDataListener<AppVersion>() {

            // A failed request is reported as already up to date, and only for an explicit check.
            // A background check fails without any message.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (isMust) {
                    view.hideProgress()
                    view.showNotice(BaseApplication.appContext.getString(R.string.app_version_is_lastest))
                }
            }

            override fun onLoadDataSuccess(version: AppVersion) {
                if (isMust) {
                    view.hideProgress()
                }
                showUpdateDialog(version, isMust, view)
            }

            override fun getClassType(): Type {
                return VersionResponseType().type
            }

        }, builder)
    }

    fun showUpdateDialog(
        version: AppVersion?,
        isMust: Boolean,
        view: FragmentContract.View2
    ) {
        // Returns without a dialog when the version is null, apkUrl is empty, or apkUrl does not
        // start with "http".
        if (version == null || TextUtils.isEmpty(version.apkUrl) || !version.apkUrl!!.startsWith(
                "http"
            )
        ) {
            return
        }

        //直接弹更新弹窗
        val apkVersion = BaseApplication.appContext.let {
            DimenUtils.getVersionName(it)
        }
        val severVer = version.newVersion
        val minVer = version.minVersion
        // An update is offered only when the installed name sorts before newVersion. For example,
        // installed 1.2.9 against 1.2.10 gives 9 - 10 = -1.
        if (compareVersion(apkVersion, severVer!!) < 0) {
            val newFragment = UpdateDialog()
            val data = Bundle()
            data.putString("url", version.apkUrl)
            data.putString("version", version.newVersion)
            // The update is forced when the installed version is below minVersion or the server
            // sets forceUpdate. For example, installed 1.0 with minVersion 1.1 gives 0 - 1 = -1,
            // so it is forced.
            data.putBoolean("isForce",compareVersion(apkVersion, minVer!!) < 0 || version.forceUpdate)
            data.putString("content", version.updateDescription)
            newFragment.arguments = data
            // The dialog is shown only when the implementer is an activity or a fragment. Any
            // other View2 gets no dialog and no notice.
            if (view is FragmentActivity) {
                newFragment.show((view as FragmentActivity)
                    .supportFragmentManager, "update")
            } else if (view is Fragment) {
                newFragment.show((view as Fragment).childFragmentManager, "update")
            }
        } else {
            if (isMust) {
                view.showNotice(
                    BaseApplication.appContext.getString(R.string.app_version_is_lastest)
                )
            }
        }
    }

    /**
     * The getter builds a new HttpModel on each access.
     */
    val httpModel: HttpModel
        get() = HttpModel(BaseApplication.appContext)

    companion object {
        /** Compares version names part by part as numbers: 1.0.9 < 1.0.10. */
        @JvmStatic
        fun compareVersion(a: String, b: String): Int {
            val x = a.split(".")
            val y = b.split(".")
            for (i in 0 until maxOf(x.size, y.size)) {
                // Missing or non-numeric parts count as 0, so 1.0 equals 1.0.0 and "2-beta" counts
                // as 0. The result is the first nonzero difference, not just -1, 0 or 1.
                val d = (x.getOrNull(i)?.toIntOrNull() ?: 0) - (y.getOrNull(i)?.toIntOrNull() ?: 0)
                if (d != 0) return d
            }
            return 0
        }
    }
}
