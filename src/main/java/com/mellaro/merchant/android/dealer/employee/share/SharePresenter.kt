/*
 * Presenter for the employee share screen that adds no behaviour of its own. Every sharing,
 * image-saving and mini-program-code override passes its arguments unchanged to the implementation
 * inherited through ShareContract.ShareActions. It is built on BasePresenter with the given loader
 * and is typed to ShareView.
 */
package com.mellaro.merchant.android.dealer.employee.share

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.CoverData
import com.mellaro.merchant.android.model.PageResult
import com.umeng.socialize.UMShareListener

class SharePresenter(
    loader: FragmentContract.Loader?
) : BasePresenter<ShareContract.ShareView>(loader), ShareContract.ShareActions {

    /**
     * Silences lint's CheckResult warning, which flags return values that are ignored; the
     * suppression covers this method only.
     */
    @SuppressLint("CheckResult")
    override fun saveHeadImage(imageUrl: String?, activity: Activity) {
        super.saveHeadImage(imageUrl, activity)
    }

    @SuppressLint("CheckResult")
    override fun saveCoverImage(coverView: View, activity: Activity) {
        super.saveCoverImage(coverView, activity)
    }

    /**
     * Both code methods take a nullable View2 and optional callbacks and pass them on as given;
     * createWxProgramCode also passes an optional text.
     */
    override fun createDeWxProgramCode(
        view: FragmentContract.View2?,
        page: String,
        scene: String,
        onFinish: (() -> Unit)?,
        onResult: ((String) -> Unit)?
    ) {
        super.createDeWxProgramCode(view, page, scene, onFinish, onResult)
    }

    override fun createWxProgramCode(
        view: FragmentContract.View2?,
        page: String,
        scene: String,
        text: String?,
        onFinish: (() -> Unit)?,
        onResult: ((String) -> Unit)?
    ) {
        super.createWxProgramCode(view, page, scene, text, onFinish, onResult)
    }

    override fun loadCoverBackground(
        view: FragmentContract.View2?,
        posterType: String,
        callback: (PageResult<CoverData>) -> Unit
    ) {
        super.loadCoverBackground(view, posterType, callback)
    }

    /**
     * shareLink differs from shareCover only in also passing an optional text; both accept a null
     * UMShareListener.
     */
    override fun shareLink(
        coverView: View,
        text: String?,
        shareTitle: String,
        activity: FragmentActivity,
        listener: UMShareListener?
    ) {
        super.shareLink(coverView, text, shareTitle, activity, listener)
    }

    override fun shareCover(
        coverView: View,
        shareTitle: String,
        activity: FragmentActivity,
        listener: UMShareListener?
    ) {
        super.shareCover(coverView, shareTitle, activity, listener)
    }

    override fun load() {
    }

}
