/*
 * Builds a home-page card with three links: shop management, EarningTabAct and EarningListAct.
 * inflate adds the card to the parent with 10dp side margins and no top margin, and wires each
 * link to start its activity from the widget's constructor Context. onDestroy runs the base
 * teardown, then unregisters the widget from the default EventBus.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.earning.EarningListAct
import com.mellaro.merchant.android.dealer.earning.EarningTabAct
import com.mellaro.merchant.android.dealer.shop.ShopManagerAct
import com.mellaro.merchant.android.utils.startActivity
import org.simple.eventbus.EventBus

class ShopWidget(val context: Context) : BaseWidget() {
    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        // With a null root, the layout's own root params are dropped, which is why param below is
        // passed to addView.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_shop, null, true)

        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = DimenUtils.dp2px(10)
            marginEnd = DimenUtils.dp2px(10)
        }
        parent.addView(rootView, param)

        rootView.findViewById<TextView>(R.id.tvShopManager).run {
            setOnClickListener {
                this@ShopWidget.context.startActivity(ShopManagerAct::class.java)
            }
        }

        rootView.findViewById<TextView>(R.id.tvEarnDetail).run {
            setOnClickListener {
                // this@ShopWidget selects the widget's Context, because a bare context inside run
                // would resolve to the TextView's context.
                this@ShopWidget.context.startActivity(EarningTabAct::class.java)
            }
        }

        rootView.findViewById<TextView>(R.id.tvEarningList).run {
            setOnClickListener {
                this@ShopWidget.context.startActivity(EarningListAct::class.java)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
