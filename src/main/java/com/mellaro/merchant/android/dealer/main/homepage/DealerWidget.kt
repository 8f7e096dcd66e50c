/*
 * Builds a home-page card linking to the DealerManagerAct and SettleStaticManagerAct screens.
 * inflate adds the card to the parent with 10dp top and side margins and wires two text buttons to
 * start those activities from the widget's constructor Context. onDestroy runs the base teardown,
 * then unregisters the widget from the default EventBus.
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
import com.mellaro.merchant.android.dealer.dealer.DealerManagerAct
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerAct
import com.mellaro.merchant.android.utils.startActivity
import org.simple.eventbus.EventBus

/**
 * 特约展示布局
 */
class DealerWidget(val context: Context) : BaseWidget() {
    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        // Inflating with a null root drops the layout root's own layout params, so the explicit
        // params below set the width, height and margins when the view is added.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_dealer, null, true)
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = DimenUtils.dp2px(10)
            marginStart = DimenUtils.dp2px(10)
            marginEnd = DimenUtils.dp2px(10)
        }
        parent.addView(rootView, param)

        rootView.findViewById<TextView>(R.id.tvDealerManager).run {
            setOnClickListener {
                // The qualified this is needed: inside run, a bare context would resolve to the
                // TextView's context rather than the widget's constructor Context.
                this@DealerWidget.context.startActivity(DealerManagerAct::class.java)
            }
        }
        rootView.findViewById<TextView>(R.id.tvSettleManager).run {
            setOnClickListener {
                this@DealerWidget.context.startActivity(SettleStaticManagerAct::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
