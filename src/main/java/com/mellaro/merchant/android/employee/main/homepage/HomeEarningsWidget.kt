/*
 * Shows the employee's earnings and opened-merchant count as a card on the home page, with a link
 * to the finance screen. inflate must run first to build and attach the card. bindData then fills
 * in the two numbers from an EmployeeFinanceData.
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
import com.mellaro.merchant.android.dealer.bean.EmployeeFinanceData
import com.mellaro.merchant.android.employee.finance.EmployeeFinanceAct
import com.mellaro.merchant.android.utils.startActivity

class HomeEarningsWidget(val context: Context) : BaseWidget() {

    private lateinit var rootView: View

    override fun inflate(parent: ViewGroup) {
        // With a null root, LayoutInflater ignores attachToRoot and the layout's own root params.
        // The width, height and 10dp top margin therefore come only from the params passed to
        // addView.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_wdiget_employee_data, null, true)
        parent.addView(
            rootView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DimenUtils.dp2px(10)
            }
        )

        val tvDetail: TextView = rootView.findViewById(R.id.tvEarningDetail)
        tvDetail.setOnClickListener {
            context.startActivity(EmployeeFinanceAct::class.java)
        }
    }

    /**
     * Call only after inflate; before that, rootView is uninitialized and access throws.
     */
    fun bindData(data: EmployeeFinanceData) {
        val tvEarnings: TextView = rootView.findViewById(R.id.tvEarnings)
        // Views are looked up again on each call, and the numbers are shown in their plain
        // toString form with no formatting.
        tvEarnings.text = data.earnings.toString()
        val tvShopNum: TextView = rootView.findViewById(R.id.tvShopNum)
        tvShopNum.text = data.openAccountMerchantCount.toString()
    }
}
