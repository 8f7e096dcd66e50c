/*
 * Shows the dealer's account center: a header filled from the account info cached in
 * AccountManager, a bank-card row filled from a dealer detail request, and rows that open pages or
 * screens. initPresenter supplies the presenter that initView's version row and initData's detail
 * load both call. initView only attaches listeners, and initData fills in the data. Agreement rows
 * open WebActivity with a bundle holding "url" and "title" strings, and logout goes through a
 * confirm popup first.
 */
package com.mellaro.merchant.android.dealer.account

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.LoginSwitchActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.dealer.account.AccountContract.AccountPresenter
import com.mellaro.merchant.android.dealer.account.AccountContract.AccountView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.settle.bank.BankNavigator
import com.mellaro.merchant.android.dealer.settle.validity.ValidityPersonalAct
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class UserCenterFrag : BaseMvpFragment<AccountPresenter, AccountView>(), AccountView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_user_center
    }

    override fun initPresenter() {
        // One HttpModel built on the fragment's context backs the presenter, so the version check
        // and the dealer detail load both use it.
        presenter = AccountPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        // 退出登录
        view.findViewById<Button>(R.id.btnLogout).setOnClickListener {
            // Logout runs only from onConfirm, so dismissing or cancelling the popup keeps the
            // session.
            XPopup.Builder(context).asConfirm(
                getString(R.string.retail_logout_title),
                getString(R.string.retail_logout_tip),
                object : OnConfirmListener {
                    override fun onConfirm() {
                        // LoginSwitchActivity is passed as the screen to open once logout is done.
                        AccountManager.getInstance()
                            .logoutToActivity(context, LoginSwitchActivity::class.java)
                    }
                }).show()
        }
        view.findViewById<SuperTextView>(R.id.tvCooperation).setOnClickListener {
            // The page title is read from the row's own left text when it is tapped, so the web
            // page header matches whatever label the layout shows.
            Bundle().apply {
                putString(
                    "url",
                    "https://assets.merchant.example/static/protocol/dealer/cooperation_agreement.html"
                )
                putString(
                    "title",
                    view.findViewById<SuperTextView>(R.id.tvCooperation).leftTextView.text.toString()
                )
            }.run { navigateToWithBundle(WebActivity::class.java, this) }
        }
        view.findViewById<SuperTextView>(R.id.stvAuth).setOnClickListener {
            navigateTo(ValidityPersonalAct::class.java)
        }
        view.findViewById<SuperTextView>(R.id.tvUserAgreement).setOnClickListener {
            Bundle().apply {
                putString(
                    "url",
                    "https://assets.merchant.example/static/protocol/dealer/user_registration.html"
                )
                putString(
                    "title",
                    view.findViewById<SuperTextView>(R.id.tvUserAgreement).leftTextView.text.toString()
                )
            }.run { navigateToWithBundle(WebActivity::class.java, this) }
        }
        view.findViewById<SuperTextView>(R.id.tvSecretAgreement).setOnClickListener {
            Bundle().apply {
                putString(
                    "url",
                    "https://assets.merchant.example/static/protocol/dealer/personal_privacy.html"
                )
                putString(
                    "title",
                    view.findViewById<SuperTextView>(R.id.tvSecretAgreement).leftTextView.text.toString()
                )
            }.run { navigateToWithBundle(WebActivity::class.java, this) }
        }
        // Only a url is passed here, with no title, and the cached dealerId is appended as the uid
        // query value.
        view.findViewById<SuperTextView>(R.id.tvContactPlatform).setOnClickListener {
            Bundle().apply {
                putString(
                    "url",
                    "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_CHAT_SIGN&uid=${AccountManager.getInstance().personalInfo!!.dealerId}"
                )
            }.run { navigateToWithBundle(WebActivity::class.java, this) }
        }
        // The right side of the update row shows the installed version name taken from the
        // context.
        view.findViewById<SuperTextView>(R.id.tvUpdate)
            .setRightString(DimenUtils.getVersionName(context))
        view.findViewById<SuperTextView>(R.id.tvUpdate)
            .setOnClickListener {
                // This fragment is passed as the view, together with a flag of true and a
                // DealerServer request for the path "app/version" with param json set to 1.
                presenter?.requestVersion(
                    this,
                    true,
                    DealerServer().path("app/version").param("json", 1),
                )
            }

        view.findViewById<SuperTextView>(R.id.tvPassword).setOnClickListener {
            navigateTo(ResetPasswordAct::class.java)
        }
        // 个人信息编辑
        view.findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            navigateTo(EditInfoAct::class.java)
        }
    }

    override fun initData() {
        super.initData()
        // The header is filled synchronously from cached info before the dealer detail request
        // starts.
        setAccountInfo()
        presenter?.loadDealerDetail { info ->
            view?.findViewById<SuperTextView>(R.id.tvBindBank)?.setLeftString(if (info.bindBankCard) "您已绑定银行卡" else "请您绑定银行卡")
            view?.findViewById<SuperTextView>(R.id.tvBindBank)?.setRightString(if (info.bindBankCard) "已绑定" else "去绑定")
            // The click handler is attached only once the detail arrives and captures that info,
            // so BankNavigator chooses the next step from this loaded snapshot.
            view?.findViewById<RelativeLayout>(R.id.tvBindBank)?.setOnClickListener {
                BankNavigator.openNextStep(info, context!!)
            }
        }
    }

    /**
     * When personalInfo is null, nothing is set and the layout defaults stay; the safe calls on
     * view skip the lookups while no view exists.
     */
    private fun setAccountInfo() {
        AccountManager.getInstance().let {
            if (null != it.personalInfo) {
                view?.findViewById<TextView>(R.id.tvName)?.text = it.personalInfo!!.nickName
                view?.findViewById<TextView>(R.id.tvStartTime)?.text =
                    "入驻日期：" + it.personalInfo!!.createTime
                view?.findViewById<TextView>(R.id.tvValidityTime)!!.text =
                    "剩余：" + it.personalInfo!!.expirationDay + "天"
                view?.findViewById<SimpleDraweeView>(R.id.ivHeader)
                    ?.setImageURI(it.personalInfo!!.headImgUrl)
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // The inherited loaded flag is set only after the base options have run.
        loaded = true
    }
}
