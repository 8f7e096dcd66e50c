/*
 * Shows one month's settlement summary above two tabbed award-order lists. Year and month start as
 * the current year and January. The launch bundle can replace them, and so can a pick in the
 * year-month dialog, which also calls reload. Each reload resumes the visible tab's fragment and
 * asks the presenter for that month's statistics, which the callback writes into the summary text
 * views. The presenter is built with the year and month held when initPresenter runs.
 */
package com.mellaro.merchant.android.dealer.settle.month

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseTabPageMvpActivity
import com.elmetec.live.common.fragment.BaseFragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogYmPicker
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardListFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.PageResult
import java.util.Calendar

class MonthSettleAct :
    BaseTabPageMvpActivity<MonthSettleContract.MonthSettlePresenter, MonthSettleContract.MonthSettleView>(),
    MonthSettleContract.MonthSettleView {

    var year = Calendar.getInstance()[Calendar.YEAR]
    /**
     * Month is 1-based here (1 to 12), unlike Calendar.MONTH.
     */
    var month = 1

    /**
     * Holds the most recent statistics delivered to the reload callback.
     */
    var monthSettle: SettleData? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_settle_month
    }

    override fun initPresenter() {
        presenter = MonthSettlePresenterImpl(HttpModel(this), year, month)
    }

    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        if (null != extras) {
            // Each key is checked on its own, so a bundle with only "year" keeps the default
            // month.
            if (extras.containsKey("month")) {
                month = extras.getInt("month")
            }
            if (extras.containsKey("year")) {
                year = extras.getInt("year")
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvDateTime).text = "$year - $month"

        findViewById<TextView>(R.id.tvDateTime).setOnClickListener {
            DialogYmPicker(DialogConfig<Calendar?>().setCallback(object : DataCallback<Calendar?> {
                override fun onConfirm(time: Calendar?) {
                    // A null pick is ignored, and the date and data stay as they were.
                    if (null != time) {
                        year = time[Calendar.YEAR]
                        // Calendar.MONTH is zero-based, so picking March yields 2 + 1 = 3,
                        // matching the stored 1-based month.
                        month = time[Calendar.MONTH] + 1

                        findViewById<TextView>(R.id.tvDateTime).text = "$year - $month"

                        reload()
                    }
                }
            })).show(supportFragmentManager, "startTime")
        }
    }

    /**
     * Besides the presenter's reload, every call resumes the current tab's fragment and reloads the
     * month statistics.
     */
    override fun reload() {
        super.reload()

        val curFragment = currentFragment
        // Only a BaseFragment tab is resumed; with no current fragment this step is skipped.
        if (null != curFragment && curFragment is BaseFragment) {
            curFragment.onResume()
        }

        // With no presenter the summary views keep their previous text.
        presenter?.let {
            it.loadSettleStatistics(year = year, month = month) { s ->
                monthSettle = s

                // The label joins year and month with the 年 and 月份账单 characters, e.g. year Y and
                // month 3 give "Y年3月份账单".
                findViewById<TextView>(R.id.label).text =
                    "$year" + "年" + "${month}" + "月份账单"
                findViewById<TextView>(R.id.tvEarnings).text = s.earnings.toString() + "元"
                findViewById<TextView>(R.id.tvOrderEarnings).text = s.retailOrderEarnings.toString()
                findViewById<TextView>(R.id.tvMerchantCount).text = s.merchantCount.toString()
                findViewById<TextView>(R.id.tvDistributionOrderEarnings).text =
                    s.distributionOrderEarnings.toString()
                findViewById<TextView>(R.id.tvSupplierCount).text = s.supplierCount.toString()
            }
        }
    }

    /**
     * Titles pair by position with createFragments: SAAS merchants, then distribution merchants.
     */
    override fun createTitles(): Array<CharSequence> {
        return arrayOf(
            "SAAS商家",
            "分销商家",
        )
    }

    override fun createFragments(): List<BaseMvpListFragment<*, *, out PageResult<out Any>, out Any>> {
        return mutableListOf(
            ShopOrderAwardListFragment(),
            SupplierOrderAwardListFragment()
        )
    }
}
