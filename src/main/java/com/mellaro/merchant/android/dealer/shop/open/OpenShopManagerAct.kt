/*
 * Runs the shop-management tab screen, with OpenShopListFrag and AuditShopListFrag as two pages
 * under a header that shows the merchant count. It reuses the home screen's presenter contract and
 * OpenShopMainPresenterImpl. The header is therefore filled from loadAccountDetail's callback
 * rather than from the list fragments.
 */
package com.mellaro.merchant.android.dealer.shop.open

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageMvpActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.shop.open.audit.AuditShopListFrag
import com.mellaro.merchant.android.http.HttpModel

class OpenShopManagerAct : BaseTabPageMvpActivity<OpenShopMainContract.OpenShopMainPresenter, OpenShopMainContract.OpenShopMainView>(),
    OpenShopMainContract.OpenShopMainView {
    override fun initData() {
        super.initData()
        // Unlike OpenShopMainAct, which reads the product-1 quota, this header shows merchantCount
        // from the same account detail result.
        presenter?.loadAccountDetail {
            findViewById<TextView>(R.id.tvAccountNum)
                .text = it?.merchantCount.toString()
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initPresenter() {
        presenter = OpenShopMainPresenterImpl(HttpModel(this))
    }

    /**
     * Each fragment's position is its tab index, and createTitles labels tabs by the same index. Keep
     * both lists the same length and order.
     */
    override fun createFragments(): List<Fragment> {
        return listOf(
            OpenShopListFrag(),
            AuditShopListFrag(),
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_open_shop_manager_tab
    }

    override fun createTitles(): Array<CharSequence> {
        return arrayOf(
            "已开通",
            "待审核",
        )
    }
}
