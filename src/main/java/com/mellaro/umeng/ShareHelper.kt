/*
 * Stateless wrappers over the Umeng share SDK: init obtains UMShareAPI for the application, the
 * create functions build a UMImage from a bitmap, a resource id or a url, and each share function
 * builds one ShareAction on the given activity and platform and starts it.
 */
package com.mellaro.umeng

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/**
 * Share through the Umeng share SDK.
 */
object ShareHelper {
    @JvmStatic
    fun init(application: Application) {
        UMShareAPI.get(application)
    }

    @JvmStatic
    fun createUMImage(context: Context, bitmap: Bitmap) = UMImage(context, bitmap)

    @JvmStatic
    fun createDefaultImage(context: Context, resId: Int) = UMImage(context, resId)

    @JvmStatic
    fun createImageFromUrl(context: Context, url: String?) = UMImage(context, url)

    @JvmStatic
    fun shareImage(title: String, image: UMImage, activity: Activity, media: SHARE_MEDIA, listener: UMShareListener?) {
        // The title goes in as the share text beside the image.
        ShareAction(activity).withText(title).withMedia(image).setPlatform(media).setCallback(listener).share()
    }

    @JvmStatic
    fun shareWebLink(
        url: String, title: String, desc: String, thumb: UMImage, subtitle: String?,
        activity: Activity, media: SHARE_MEDIA, listener: UMShareListener?
    ) {
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(desc)
        web.setThumb(thumb)
        // Here the share text is the subtitle, which may be null, while title, desc and thumb go
        // on the web card.
        ShareAction(activity).withText(subtitle).withMedia(web).setPlatform(media).setCallback(listener).share()
    }

    @JvmStatic
    fun shareWebPage(
        url: String, title: String, desc: String, thumb: UMImage, path: String,
        activity: Activity, media: SHARE_MEDIA, miniProgramOriginalId: String, listener: UMShareListener?
    ) {
        val min = UMMin(url)
        min.setTitle(title)
        min.setDescription(desc)
        min.setThumb(thumb)
        min.setPath(path)
        min.setUserName(miniProgramOriginalId)
        // Unlike the other two, no text is attached, so only the mini-program card is shared.
        ShareAction(activity).withMedia(min).setPlatform(media).setCallback(listener).share()
    }
}
