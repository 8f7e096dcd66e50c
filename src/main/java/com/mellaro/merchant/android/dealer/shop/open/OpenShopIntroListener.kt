package com.mellaro.merchant.android.dealer.shop.open

import android.view.View
import com.elmetec.live.framework.navigation.router.Router

// Opens the web page that explains how opening a shop works
internal object OpenShopIntroListener: View.OnClickListener{
    /**
     * A stateless singleton, so one instance can be shared by every view it is set on. The URL is
     * fixed, so every click opens the same page.
     */
    override fun onClick(v: View) {
        Router.build("/common/web").withString("url", "https://assets.example/static/introduce/dealer_open_retail_shop_introduce.html")
            .navigation()
    }

}
