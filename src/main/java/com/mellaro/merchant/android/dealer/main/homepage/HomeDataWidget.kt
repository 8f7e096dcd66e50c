/*
 * Shows the home page's earnings and order-award figures and links out to the dealer, shop and
 * settle management screens. inflate must run first: it assigns rootView, adds it to the parent
 * and wires the three "more" links to start activities from the widget's constructor Context.
 * bindData can then be called with each HomeData to fill the text fields. If inflate has not run,
 * the lateinit rootView makes bindData throw.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.BaseWidget
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.HomeData
import com.mellaro.merchant.android.dealer.dealer.DealerManagerAct
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerAct
import com.mellaro.merchant.android.dealer.shop.ShopManagerAct
import com.mellaro.merchant.android.utils.startActivity

class HomeDataWidget(val context: Context) : BaseWidget() {
    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_data, null, true)
        // The view is added at full width and wrap-content height with no margins, because
        // inflating with a null root discards the layout's own params.
        parent.addView(
            rootView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        rootView.findViewById<TextView>(R.id.tvDealerMore).run {
            setOnClickListener {
                this@HomeDataWidget.context.startActivity(DealerManagerAct::class.java)
            }
        }
        rootView.findViewById<TextView>(R.id.tvShopMore).run {
            setOnClickListener {
                this@HomeDataWidget.context.startActivity(ShopManagerAct::class.java)
            }
        }
        rootView.findViewById<TextView>(R.id.tvSettleMore).run {
            setOnClickListener {
                this@HomeDataWidget.context.startActivity(SettleStaticManagerAct::class.java)
            }
        }
    }

    /**
     * Each field is looked up again by id on every call. A null statistics object yields null
     * text, which a TextView shows as empty, so a partial HomeData blanks only the fields that
     * depend on the missing part.
     */
    fun bindData(data: HomeData) {
        rootView.findViewById<TextView>(R.id.tvRegisterEarnings).run {
            text = data.promotionEarningsStatistics?.registerEarnings
        }
        rootView.findViewById<TextView>(R.id.tvOpenAccountEarnings).run {
            text = data.promotionEarningsStatistics?.openAccountEarnings
        }
        rootView.findViewById<TextView>(R.id.tvTotalOrderAward).run {
            text = data.merchantOrderStatistics?.totalOrderAward
        }
        rootView.findViewById<TextView>(R.id.tvRefundOrderAward).run {
            text = data.merchantOrderStatistics?.refundOrderAward
        }
        rootView.findViewById<TextView>(R.id.tvOrderAwardIsEndTrue).run {
            text = data.merchantOrderStatistics?.orderAwardIsEndTrue
        }
        rootView.findViewById<TextView>(R.id.tvOrderAwardIsEndFalse).run {
            text = data.merchantOrderStatistics?.orderAwardIsEndFalse
        }
        // For a merchantCount of "12", the view shows 12, then a line break, then 商家总数.
        rootView.findViewById<TextView>(R.id.tvMerchantCount).run {
            // As with the fields above, a missing promotionEarningsStatistics leaves the count
            // empty. The count sits on the first line, the label below it.
            text = "${data.promotionEarningsStatistics?.merchantCount.orEmpty()}\n商家总数"
        }
    }
}
