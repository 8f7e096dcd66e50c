/*
 * Employee profile fragment that shows the stored personal info and opens agreement pages and a
 * customer chat in WebActivity. It also offers password change, profile edit, version check and
 * logout. initData fills the profile text from AccountManager, while initView wires every click
 * handler. Both look up views through requireView, so they rely on the layout already being
 * inflated. Version checks go through LogoutPresenter, which backs the LogoutContract view role.
 */
package com.mellaro.merchant.android.employee.account

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.LoginSwitchActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.UserInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class EmployeeUserCenterFrag : BaseMvpFragment<LogoutContract.Presenter, LogoutContract.View>(), LogoutContract.View {

    /**
     * Does nothing when no personal info is stored. The status label uses the first wording only
     * when status equals 1; any other value, including 0, shows the second.
     */
    private fun setAccountInfo() {
        val accountInfo: UserInfo? = AccountManager.getInstance().getPersonalInfo()
        if (accountInfo != null) {
            requireView().findViewById<TextView>(R.id.tvName)?.text = accountInfo.nickName
            requireView().findViewById<TextView>(R.id.tvStartTime)?.text = "入驻日期：${accountInfo.createTime}"
            requireView().findViewById<TextView>(R.id.tvValidityTime).text =
                "状态：${if (accountInfo.status == 1) "正常" else "停用"}"
            requireView().findViewById<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(accountInfo.headImgUrl)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Logout happens only after the user confirms the dialog, and then AccountManager sends
        // the user to LoginSwitchActivity.
        view.findViewById<Button>(R.id.btnLogout).setOnClickListener {
            XPopup.Builder(context).asConfirm(getString(com.im.mellaro.R.string.retail_logout_title),
                    getString(com.im.mellaro.R.string.retail_logout_tip), object: OnConfirmListener {
                override fun onConfirm() {
                    AccountManager.getInstance().logoutToActivity(context, LoginSwitchActivity::class.java)
                }
            }).show()
        }
        // Each agreement row opens WebActivity with a fixed page address and uses the row's own
        // left text as the title, so the page heading matches the tapped label.
        view.findViewById<SuperTextView>(R.id.tvCooperation).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "https://cdn.dealer.example/static/protocol/dealer/cooperation_agreement.html")
            bundle.putString("title", view.findViewById<SuperTextView>(R.id.tvCooperation).leftTextView.text.toString())
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
        view.findViewById<SuperTextView>(R.id.tvUserAgreement).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "https://cdn.dealer.example/static/protocol/dealer/user_registration.html")
            bundle.putString("title", view.findViewById<SuperTextView>(R.id.tvUserAgreement).leftTextView.text.toString())
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
        view.findViewById<SuperTextView>(R.id.tvSecretAgreement).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "https://cdn.dealer.example/static/protocol/dealer/personal_privacy.html")
            bundle.putString("title", view.findViewById<SuperTextView>(R.id.tvSecretAgreement).leftTextView.text.toString())
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
        // Only a url is passed here, with the current account's dealerId appended as the uid query
        // parameter; no title is set.
        view.findViewById<SuperTextView>(R.id.tvContactPlatform).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_YZF_SIGN&uid=${AccountManager.getInstance().personalInfo.dealerId}")
            navigateToWithBundle(WebActivity::class.java, bundle)
        }
        view.findViewById<SuperTextView>(R.id.tvPassword).setOnClickListener {
            navigateTo(EmployeePasswordAct::class.java)
        }
        view.findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
            navigateTo(EmployeeEditInfoAct::class.java)
        }
        // Shows the installed version name on the right of the update row. Tapping the row asks
        // the presenter for app/version with a json parameter of 1.
        requireView().findViewById<SuperTextView>(R.id.tvUpdate).setRightString(DimenUtils.getVersionName(context))
        requireView().findViewById<SuperTextView>(R.id.tvUpdate).setOnClickListener {
            presenter?.apply {
                requestVersion(this@EmployeeUserCenterFrag,true, DealerServer().path("app/version").param("json",1))
            }

        }
    }

    override fun initPresenter() {
        presenter = LogoutPresenter(HttpModel(context))
    }

    override fun initData() {
        super.initData()
        setAccountInfo()
    }


    override fun initOptions() {
        super.initOptions()
        // Turns on the fragment's options menu after the base defaults are applied.
        optionsMenuEnabled = true
    }

    override fun getLayoutId(): Int {
        return com.im.mellaro.R.layout.fragment_employee_user_center
    }
}
