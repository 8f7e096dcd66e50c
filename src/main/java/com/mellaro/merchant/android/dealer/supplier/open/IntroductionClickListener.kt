package com.mellaro.merchant.android.dealer.supplier.open

import android.view.View
import com.elmetec.live.framework.navigation.router.Router

/**
 * Stateless singleton click listener that routes to the common web page route and passes a fixed
 * introduction page address as "url".
 */
internal object IntroductionClickListener : View.OnClickListener{
	override fun onClick(v: View?) {
		Router.build("/common/web")
			.withString("url", "https://cdn.example/static/introduce/dealer_open_supplier_introduce.html")
			.navigation()
	}

}
