/*
 * Collects a name, a mobile number and an SMS code to open a merchant account through the
 * presenter built in initPresenter. The code button checks the number, starts its countdown and
 * requests an SMS. SubmitListener checks all three fields, asks for confirmation, then calls
 * openShop, whose callback shows a second dialog that closes the screen.
 */
package com.mellaro.merchant.android.dealer.shop.open

import android.text.TextUtils
import android.view.View

import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.util.PhoneUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.android.synthetic.main.activity_shop_open.*

class OpenShopAct :
    BaseMvpActivity<ShopBindContracts.ShopBindContract, ShopBindContracts.ShopOpenView>(),
    ShopBindContracts.ShopOpenView {

    override fun initData() {
        super.initData()
        // Opens the soft keyboard on the phone field so the user can start typing at once.
        KeyboardUtils.showKeyboard(etPhoneNum)
    }

    override fun initView() {
        super.initView()
        btnSubmit.setOnClickListener(SubmitListener(this))
        countBtn.setOnClickListener {
            val mobile = etPhoneNum?.text.toString()
            if (!PhoneUtils.isMobile(mobile)) {
                showNotice(getString(R.string.retail_login_mobile_error))
                return@setOnClickListener
            }
            // The countdown starts only once the number passes the check, and before the SMS
            // request is sent.
            countBtn?.startCountDown()
            presenter?.sendSms(mobile, "open_account")
        }
    }

    override fun initPresenter() {
        presenter = ShopBindPresenter(HttpModel(this))
    }

    // On each click it reads the views straight from the held activity, checking the name, then
    // the mobile, then the code, and stopping at the first failure.
    class SubmitListener(private val activity: OpenShopAct) : View.OnClickListener {
        override fun onClick(v: View) {
            val name = activity.etName?.text.toString()
            if (TextUtils.isEmpty(name)) {
                // An empty name reuses the field's hint text as the notice.
                activity.showNotice(activity.etName.hint.toString())
                return
            }
            val mobile = activity.etPhoneNum?.text.toString()
            if (!PhoneUtils.isMobile(mobile)) {
                activity.showNotice(activity.getString(R.string.retail_login_mobile_error))
                return
            }
            val code = activity.etValCode?.text.toString()
            if (TextUtils.isEmpty(code)) {
                activity.showNotice(activity.etValCode.hint.toString())
                return
            }
            // Nothing is sent until the user confirms a dialog that repeats the name and mobile
            // back to them.
            XPopup.Builder(activity)
                .asConfirm(
                    activity.getString(R.string.tip),
                    "您将开通[" + name + " " + mobile + "]的商家账号，请确认信息",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            // The trailing lambda runs only if the presenter invokes it; it then
                            // shows a second dialog, and closing the activity waits for that
                            // dialog's confirm.
                            activity.presenter?.openShop(
                                activity,
                                mobile,
                                name,
                                code
                            ) {
                                XPopup.Builder(activity)
                                    .asConfirm(
                                        activity.getString(R.string.tip),
                                        "账号已开通",
                                        object : OnConfirmListener {
                                            override fun onConfirm() {
                                                activity.finish()
                                            }
                                        }).show()
                            }
                        }
                    }).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_open
    }

}
