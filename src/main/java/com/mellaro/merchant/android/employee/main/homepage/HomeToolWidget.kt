/*
 * Adds a shortcut card to the home page whose four entries each open a screen: the shop list, the
 * open-shop tabs, shop sharing and the finance screen. All wiring happens in inflate, which must
 * run before the card shows anything. onDestroy only adds EventBus unregistration to the base
 * teardown.
 */
package com.mellaro.merchant.android.employee.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.im.mellaro.R
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.employee.finance.EmployeeFinanceAct
import com.mellaro.merchant.android.employee.shop.EmployeeShopListAct
import com.mellaro.merchant.android.employee.shop.open.EmployeeOpenShopTabAct
import com.mellaro.merchant.android.employee.shop.share.EmployeeShopShareAct
import com.mellaro.merchant.android.utils.startActivity
import org.simple.eventbus.EventBus

class HomeToolWidget(val context: Context) : BaseWidget() {
    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        // The card is inflated without a parent, so its size and 10dp top margin come only from
        // the params given to addView.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_employee_tool, null, true)
        parent.addView(
            rootView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DimenUtils.dp2px(10)
            }
        )

        rootView.findViewById<TextView>(R.id.tvShop).setOnClickListener {
            context.startActivity(EmployeeShopListAct::class.java)
        }

        rootView.findViewById<TextView>(R.id.tvOpenShop)
            .setOnClickListener {
                context.startActivity(EmployeeOpenShopTabAct::class.java)
            }
        rootView.findViewById<TextView>(R.id.tvShare)
            .setOnClickListener {
                context.startActivity(EmployeeShopShareAct::class.java)
            }
        rootView.findViewById<TextView>(R.id.tvSettleManager)
            .setOnClickListener {
                // This opens the same finance screen as the detail link on the earnings card.
                context.startActivity(EmployeeFinanceAct::class.java)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistration happens after the base class has done its own cleanup.
        EventBus.getDefault().unregister(this)
    }
}
