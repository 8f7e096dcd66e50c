/*
 * Shows the dealer shop-management screen. initView links each menu TextView to the activity it
 * opens, and initData asks the presenter for home data to fill in the merchant count.
 * initPresenter supplies a ShopManagerPresenter built on an HttpModel of this activity. presenter
 * is read with ?., so the home-data request is skipped while it is null.
 */
package com.mellaro.merchant.android.dealer.shop

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.shop.ShopContract.ShopPresenter
import com.mellaro.merchant.android.dealer.shop.ShopContract.ShopView
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListAct
import com.mellaro.merchant.android.dealer.shop.indirect.ShopIndirectListAct
import com.mellaro.merchant.android.dealer.shop.open.OpenShopMainAct
import com.mellaro.merchant.android.dealer.shop.open.OpenShopManagerAct
import com.mellaro.merchant.android.dealer.shop.share.ShopShareAct
import com.mellaro.merchant.android.dealer.shop.visit.ShopVisitAct
import com.mellaro.merchant.android.http.HttpModel

class ShopManagerAct : BaseMvpActivity<ShopPresenter, ShopView>(), ShopView {
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvIndirectShopList).setOnClickListener {
            navigateTo(ShopIndirectListAct::class.java)
        }

        findViewById<TextView>(R.id.tvDirectShopVisit).setOnClickListener {
            navigateTo(ShopVisitAct::class.java)
        }

        findViewById<TextView>(R.id.tvShare).setOnClickListener {
            navigateTo(ShopShareAct::class.java)
        }

        findViewById<TextView>(R.id.tvWriteShopAccount).setOnClickListener {
            navigateTo(OpenShopMainAct::class.java)
        }

        findViewById<TextView>(R.id.tvDirectShopList).setOnClickListener {
            navigateTo(ShopDirectListAct::class.java)
        }

        findViewById<TextView>(R.id.tvManager).setOnClickListener {
            navigateTo(OpenShopManagerAct::class.java)
        }

        // The earnings introduction opens in WebActivity, and the page address travels in the
        // bundle under the "url" key.
        findViewById<TextView>(R.id.tvEarnIntroduce).setOnClickListener {
            navigateToWithBundle(WebActivity::class.java,
                Bundle().apply {
                    putString("url", "https://assets.example/static/protocol/dealer/dealer_policy.html")
                })
        }
    }

    override fun initData() {
        super.initData()
        // The callback gets a nullable result. If the data, promotionEarningsStatistics or
        // merchantCount is null, the count falls back to 0. For example, null data gives "0", a
        // newline, then the fixed label below it.
        presenter?.loadShopHome {
            findViewById<TextView>(R.id.tvShopNum).text =
                "${it?.promotionEarningsStatistics?.merchantCount ?: 0}\n商家数量"
        }
    }

    override fun initPresenter() {
        // The HttpModel wraps this activity, and the presenter uses it as the loader for its
        // requests.
        presenter = ShopManagerPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_manager
}
