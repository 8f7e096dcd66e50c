/*
 * Shows yearly settlement statistics: a header with the year's totals above a list of monthly
 * SettleData rows. initPresenter builds SettleYearPresenter with the year field. reload asks that
 * presenter for the year's statistics to fill the header, then runs the base list reload.
 * Confirming a year in the picker updates the label, the fragment's year and the presenter's year,
 * then reloads. initData loads dealer details to wire the toolbar bind-card action, and tapping a
 * row opens the month screen for that row.
 */
package com.mellaro.merchant.android.dealer.settle.year

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.common.DataCallback
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.DialogYearPicker
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SettleData
import com.mellaro.merchant.android.dealer.settle.bank.BankNavigator
import com.mellaro.merchant.android.dealer.settle.month.MonthSettleAct
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticContract.SettleStaticPresenter
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticContract.SettleStaticView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.DataList
import com.mellaro.merchant.android.utils.clickWithTrigger
import java.util.Calendar

/**
 * 结算统计
 */
class SettleStaticManagerFragment :
    BaseMvpListFragment<SettleStaticPresenter, SettleStaticView, DataList<SettleData>, SettleData>(),
    SettleStaticView {

    /**
     * Starts as the current calendar year from the device clock; after that, only a confirmed pick
     * in the year picker changes it.
     */
    private var year: Int = Calendar.getInstance().get(Calendar.YEAR)

    override fun getLayoutId(): Int {
        return R.layout.activity_settle_statics
    }

    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<TextView>(R.id.tvDateTime).run {
            text = year.toString()
            // Tapping the year label opens a year picker; a confirmed pick flows into both year
            // fields before the reload.
            clickWithTrigger(time = 1000) {
                DialogYearPicker(DialogConfig<Int>().setCallback(object : DataCallback<Int> {
                    override fun onConfirm(data: Int?) {
                        // A null pick is ignored, so the year and the list stay unchanged.
                        data?.also {
                            requireView().findViewById<TextView>(R.id.tvDateTime).text =
                                it.toString()
                            // The fragment's year and the presenter's year must change together so
                            // the header and the list ask for the same year. The cast throws if
                            // presenter is ever built as another type.
                            year = it
                            (presenter as SettleYearPresenter).year = it
                            reload()
                        }

                    }

                    @SuppressLint("NewApi")
                    override fun onCancel(data: Int?) {
                        // Cancelling only defers to the default callback, and the year stays as it
                        // was.
                        super.onCancel(data)
                    }
                })).show(childFragmentManager, "startTime")
            }
        }
        // The bind-card action gets its text here, but it gets its click handler only in initData,
        // once the dealer details arrive.
        toolbarRightText?.run {
            text = getString(R.string.act_year_settle_bind_card)
            visibility = View.VISIBLE
        }

        introduceText?.run {
            text = getString(R.string.retail_home_tab_settle)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_qa2,
                0
            )
            setPadding(DimenUtils.dp2px(16), 0, 0, 0)
            compoundDrawablePadding = 12
            // Tapping the introduction text shows a dialog built from the settlement explanation
            // strings.
            setOnClickListener {
                IntroduceDig(
                    config = DialogConfig<String>()
                        .setTitle(getString(R.string.settle_static_introduce_title))
                        .setPhone(getString(R.string.settle_static_introduce_content))
                ).show(childFragmentManager, "introduce")
            }
        }
    }

    override fun initPresenter() {
        // The presenter is built with the fragment's year at that moment. Later year changes must
        // be pushed into it, as the picker does.
        presenter = SettleYearPresenter(HttpModel(context), year)
    }

    /**
     * Fills the header from the yearly statistics callback, then runs the base list reload. The
     * label becomes the year number followed by 年收益.
     */
    override fun reload() {
        presenter?.loadSettleStatistics(
            year = year
        ) { data ->
            requireView().findViewById<TextView>(R.id.label).text =
                year.toString() + "年收益"

            requireView().findViewById<TextView>(R.id.tvEarnings).text =
                data.earnings.toString() + "元"//本期结算额度

            requireView().findViewById<TextView>(R.id.tvOrderEarnings).text =
                data.retailOrderEarnings.toString()//零售下单收益额度

            requireView().findViewById<TextView>(R.id.tvMerchantCount).text =
                data.merchantCount.toString()//零售商新增数

            requireView().findViewById<TextView>(R.id.tvDistributionOrderEarnings).text =
                data.distributionOrderEarnings.toString()//分销订单收益额度

            requireView().findViewById<TextView>(R.id.tvSupplierCount).text =
                data.supplierCount.toString()//供应商新增数
        }
        super.reload()
    }

    override fun initData() {
        super.initData()
        // With no presenter, the toolbar action is never wired.
        presenter?.let { loader ->
            loader.loadDealerDetail { info ->
                toolbarRightText?.setOnClickListener {
                    // Hands the dealer info from that load to BankNavigator.
                    BankNavigator.openNextStep(info, context!!)
                }
            }
        }
    }

    override fun getListAdapter(): SettleStaticManagerAdp {
        return SettleStaticManagerAdp()
    }

    /**
     * Uses the same navigation as onItemClick, so a child view tap and a row tap both open the
     * month screen with the row's month and year extras.
     */
    override fun onItemChildClick(data: SettleData, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        navigateToWithBundle(MonthSettleAct::class.java, Bundle().apply {
            putInt("month", data.month)
            putInt("year", data.year)
        })
    }

    override fun onItemClick(data: SettleData, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        navigateToWithBundle(MonthSettleAct::class.java, Bundle().apply {
            putInt("month", data.month)
            putInt("year", data.year)
        })
    }

    override fun initOptions() {
        super.initOptions()
        // Turns on the toolbar, pull-to-refresh, paging and the empty state for the base list,
        // hides dividers and clears loadOnVisible.
        toolbarEnabled = true
        refreshEnabled = true
        loadMoreEnabled = true
        emptyEnabled = true
        showDivider = false
        loadOnVisible = false
    }
}
