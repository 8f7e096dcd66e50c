/*
 * Shows the dealer's shop-opening home screen. It displays how much account quota is left for
 * product 1, and offers buttons to call service, open a shop, view the operation record or pop up
 * DialogCompanyPayCode. Data flows from the HttpModel-backed presenter created in initPresenter,
 * through loadAccountDetail's callback, into the two account text views.
 */
package com.mellaro.merchant.android.dealer.shop.open

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.common.DialogCompanyPayCode
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateListAct
import com.mellaro.merchant.android.http.HttpModel
import com.elmetec.live.common.util.DimenUtils
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class OpenShopMainAct : BaseMvpActivity<OpenShopMainContract.OpenShopMainPresenter, OpenShopMainContract.OpenShopMainView>(),
    OpenShopMainContract.OpenShopMainView {
    override fun initData() {
        super.initData()
        presenter?.loadAccountDetail {
            // num stays 0 when the result is null, the quota list is missing, no entry has
            // productId 1, or that entry's quota is null. For example, quota 3 gives the surplus
            // label and "3", while no entry gives the no-account tip and "0".
            var num = 0
            // remaining account quota of product 1
            it?.quotaList?.find { q ->
                q.productId == 1
            }?.quota?.let { num = it }

            findViewById<TextView>(R.id.tvAccountNumLabel).setText(
                getString(if (num > 0) R.string.open_shop_account_suplus else R.string.open_shop_no_account_tip)
            )
            findViewById<TextView>(R.id.tvAccountNum).text = num.toString()
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnCallService).setOnClickListener {
            // The service number from resources gets the tel: scheme prefixed before
            // DimenUtils.callPhone receives it.
            DimenUtils.callPhone(this, "tel:${getString(R.string.service_mobile)}")
        }
        findViewById<SuperButton>(R.id.btnOpenShop).setOnClickListener {
            navigateTo(OpenShopAct::class.java)
        }
        findViewById<SuperButton>(R.id.btnRecord).setOnClickListener {
            navigateTo(ShopOperateListAct::class.java)
        }
        toolbarRightText?.apply {
            setText("操作说明")
            visibility = View.VISIBLE
            setOnClickListener(OpenShopIntroListener)
        }

        findViewById<ImageView>(R.id.ivCode).setOnClickListener {
            XPopup.Builder(this)
                .asCustom(DialogCompanyPayCode(this))
                .show()
        }
    }

    override fun initPresenter() {
        // The presenter is only set here, and initData reaches it with a safe call, so nothing
        // loads while it is null.
        presenter = OpenShopMainPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_shop_main
    }
}
