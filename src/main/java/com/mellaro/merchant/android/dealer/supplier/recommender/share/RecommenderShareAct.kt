/*
 * Shows the signed-in dealer's avatar and nickname beside a mini-program code, and offers three
 * share actions. When data loads, the presenter builds the code from a JSON scene of dealer ID,
 * nickname and avatar URL. Its callback stores the image URL in codeUrl and displays it. The
 * share-cover and save-cover buttons check codeUrl and refuse to act while it is null or empty,
 * but the link button works without it. Profile fields are read from AccountManager at each use,
 * and activity results are passed on to the Umeng share SDK.
 */
package com.mellaro.merchant.android.dealer.supplier.recommender.share

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.gson.GsonHelper
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.umeng.ShareHelper
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

class RecommenderShareAct : BaseMvpActivity<RecommenderShare.ShareRecommender, RecommenderShare.ShareTarget>(),
    RecommenderShare.ShareTarget {
    /**
     * This stays null until the code callback runs. It is set only there, and both cover actions
     * use it as their readiness flag.
     */
    private var codeUrl: String? = null

    override fun initData() {
        super.initData()
        presenter?.let {
            val map = mapOf(
                "dealerId" to AccountManager.getInstance().personalInfo.dealerId,
                "nickName" to AccountManager.getInstance().personalInfo.nickName,
                "headImgUrl" to AccountManager.getInstance().personalInfo.headImgUrl
            )
            // For example, the map becomes a JSON object with the keys dealerId, nickName and
            // headImgUrl, in that order.
            val scene = GsonHelper.getGson().toJson(map)
            it.createDeWxProgramCode(
                this@RecommenderShareAct,
                "pages/home_page/app_enter/app_dealer_enter",
                scene
            ) { codeUrl = it
                findViewById<SimpleDraweeView>(R.id.ivAppletCode)?.setImageURI(it)
            }
        }

    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvShareCover).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Sharing is blocked until the code callback has set codeUrl; an empty string is
                // treated the same as null.
                if (codeUrl.isNullOrEmpty()) {
                    showNotice(getString(R.string.retail_share_data_empty_tip))
                    return
                }
                presenter?.let{
                    it.shareCover(
                        findViewById<ConstraintLayout>(R.id.layShareCover),
                        "${AccountManager.getInstance().personalInfo.nickName}邀请你开启小程序店铺",
                        this@RecommenderShareAct
                    )
                }
            }

        })
        findViewById<TextView>(R.id.tvSaveCover).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // This is the same guard as in the share action: saving is refused until codeUrl
                // is set.
                if (codeUrl.isNullOrEmpty()) {
                    showNotice(getString(R.string.retail_share_data_empty_tip))
                    return
                }
                presenter?.let{
                    it.saveCoverImage(findViewById<ConstraintLayout>(R.id.layShareCover),
                        this@RecommenderShareAct)
                }
            }
        })
        findViewById<TextView>(R.id.tvShareLink).let {
            // The link action is made visible here and has no codeUrl check, because it shares a
            // mini-program card built only from profile fields.
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                val title = "${AccountManager.getInstance().personalInfo.nickName}邀请你成为TA的品牌推荐官"
                val desc = "${AccountManager.getInstance().personalInfo.nickName}邀请你成为TA的品牌推荐官"
                val image: UMImage
                val headImgUrl = AccountManager.getInstance().personalInfo.headImgUrl
                // When the profile has no avatar URL, whether null or empty, the card falls back
                // to the bundled default avatar.
                if (headImgUrl.isNullOrEmpty()) {
                    image = ShareHelper.createDefaultImage(
                        this@RecommenderShareAct.applicationContext,
                        R.mipmap.ic_default_avatar
                    )
                } else {
                    image = ShareHelper.createImageFromUrl(
                        this@RecommenderShareAct.applicationContext,
                        AccountManager.getInstance().personalInfo.headImgUrl
                    )
                }
                val dealerId = AccountManager.getInstance().personalInfo.dealerId
                val nickName = AccountManager.getInstance().personalInfo.nickName
                ShareHelper.shareWebPage(
                    "www.brand-share.example",
                    title, desc,
                    image,
                    "pages/home_page/app_enter/app_dealer_enter?dealerId=$dealerId&nickName=$nickName&headImgUrl=${AccountManager.getInstance().personalInfo.headImgUrl}",
                    this@RecommenderShareAct, SHARE_MEDIA.WEIXIN, "MINI_PROGRAM_ORIGINAL_ID", null
                )
            }
        }
        findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(
            AccountManager.getInstance().personalInfo.headImgUrl)
        findViewById<TextView>(R.id.tvNickName).text = AccountManager.getInstance().personalInfo.nickName

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the Umeng SDK finish share flows that return from the WeChat
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommender_share
    }

    override fun initPresenter() {
        // The presenter is built over an HttpModel tied to this activity; initData and the click
        // handlers skip their work if it is null.
        presenter = ShareRecommenderImpl(HttpModel(this))
    }
}
