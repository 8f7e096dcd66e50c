/*
 * Shows merchant and dealer settled earnings for a date range. The range starts from
 * CustomDayLayout's own dates, and picking a new range stores it and reloads through initData. The
 * presenter's callback writes both values into the text views. The two rows open EarningListAct
 * with "shop" or "dealer" under the key "type".
 */
package com.mellaro.merchant.android.dealer.earning

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.widget.CustomDayLayout
import com.mellaro.merchant.android.http.HttpModel
import kotlinx.android.synthetic.main.fragment_settled_earning.*

class SettledEarningFrag : BaseMvpFragment<SettleEarningsContract.SettleEarningsPresenter, SettleEarningsContract.SettleEarningsView>(),
    SettleEarningsContract.SettleEarningsView {

    private var startDate: String? = null
    private var endDate: String? = null

    override fun getLayoutId() = R.layout.fragment_settled_earning

    override fun initView(view: View) {
        super.initView(view)
        val dayLayout = view.findViewById<CustomDayLayout>(R.id.customDayLayout)
        // Seeded from the layout, so a load before any pick still sends that layout's range.
        startDate = dayLayout.startDate
        endDate = dayLayout.endDate
        dayLayout.initDatePicker(childFragmentManager) { start, end ->
            startDate = start
            endDate = end
            // Calling initData runs super.initData again too, so every pick repeats the base
            // class's loading work.
            initData()
        }
        view.findViewById<View>(R.id.layMerchantEarningData).setOnClickListener {
            // The list screen receives "shop" here and "dealer" from the other row, under the same
            // key.
            navigateToWithBundle(EarningListAct::class.java, Bundle().apply { putString("type", "shop") })
        }
        view.findViewById<View>(R.id.layDealerEarningData).setOnClickListener {
            navigateToWithBundle(EarningListAct::class.java, Bundle().apply { putString("type", "dealer") })
        }
    }

    override fun initPresenter() {
        presenter = SettleEarningsPresenterImpl(HttpModel(context))
    }

    override fun initData() {
        super.initData()
        // presenter?. skips the load while no presenter is set, and either date may be null when
        // the layout supplied none.
        presenter?.loadSettleAnalysis(startDate, endDate) {
            // A null value sets no text, so the view shows empty.
            tvMerchantEarning.text = it.merchantEarnings.value
            tvDealerEarning.text = it.dealerEarnings.value
        }
    }
}
