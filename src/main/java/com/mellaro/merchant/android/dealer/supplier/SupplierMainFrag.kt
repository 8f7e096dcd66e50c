/*
 * Shows the supplier home tab. It has click entries that open recommender, supplier and commission
 * screens, study entries that only show a notice, and a help dialog. initPresenter creates the
 * presenter. initData then requests home statistics through loadSupplierHome and writes each
 * figure into its text view, using "0" for anything missing.
 */
package com.mellaro.merchant.android.dealer.supplier

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.supplier.award.SupplierOrderAwardListAct
import com.mellaro.merchant.android.dealer.supplier.open.BindSupplierMainAct
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderAuditTabAct
import com.mellaro.merchant.android.dealer.supplier.recommender.RecommenderListAct
import com.mellaro.merchant.android.dealer.supplier.recommender.share.RecommenderShareAct
import com.mellaro.merchant.android.http.HttpModel
import kotlinx.android.synthetic.main.fragment_supplier_main_tab.*

class SupplierMainFrag : BaseMvpFragment<SupplierMainContract.SupplierMainPresenter, SupplierMainContract.SupplierMainView>(),
    SupplierMainContract.SupplierMainView {

    // None of these handlers read presenter data, so they work before the statistics arrive.
    override fun initView(view: View?) {
        super.initView(view)
        tvRecommenderList.setOnClickListener {//推荐列表
            navigateTo(RecommenderListAct::class.java)
        }
        tvRecommenderAudit.setOnClickListener {//审核管理
            navigateTo(RecommenderAuditTabAct::class.java)
        }
        tvRecommenderCover.setOnClickListener {//推广物料
            navigateTo(RecommenderShareAct::class.java)
        }

        tvSupplierList.setOnClickListener {//推广商家列表
            navigateTo(SupplierListAct::class.java)
        }

        tvSupplierBind.setOnClickListener {//绑定商家
            navigateTo(BindSupplierMainAct::class.java)
        }

        tvCommissionAward.setOnClickListener {//佣金激励
            navigateTo(SupplierOrderAwardListAct::class.java)
        }

        // The four study entries open nothing; each one only shows the open_feature_tip string.
        tvRecommenderStudy.setOnClickListener {
            showNotice(getString(R.string.open_feature_tip))
        }
        tvRecommenderHelpStudy.setOnClickListener {
            showNotice(getString(R.string.open_feature_tip))
        }
        tvRecommenderExpandStudy.setOnClickListener {
            showNotice(getString(R.string.open_feature_tip))
        }
        tvRecommenderHelpExpandStudy.setOnClickListener {
            showNotice(getString(R.string.open_feature_tip))
        }
        // The introduce content string is passed to the dialog config through setPhone. The dialog
        // is shown in the child fragment manager under the tag "introduce".
        ivQa.setOnClickListener {
            IntroduceDig(DialogConfig<String>().setTitle(getString(R.string.supplier_static_introduce_title))
                .setPhone(getString(R.string.supplier_static_introduce_content))).show(childFragmentManager, "introduce")
        }
    }

    // initData uses this presenter through ?., so loading is skipped if the presenter is still
    // null.
    override fun initPresenter() {
        presenter = SupplierMainPresenterImpl(HttpModel(context))
    }

    override fun initData() {
        super.initData()
        // The callback argument and each nested statistics group may be null. Every chain falls
        // back to "0", so a missing group shows zeros rather than blank text.
        presenter?.loadSupplierHome {
            tvFeatureOrderService.text =
                it?.merchantOrderStatistics?.orderAwardIsEndFalse ?: "0"
            tvIncomeOrderService.text =
                it?.merchantOrderStatistics?.orderAwardIsEndTrue ?: "0"
            tvRefundMoney.text =
                it?.merchantOrderStatistics?.refundOrderAward ?: "0"

            tvOrderService.text =
                it?.merchantOrderStatistics?.totalOrderAward ?: "0"
            tvSupplierCount.text =
                it?.promotionEarningsStatistics?.merchantCount ?: "0"
            tvOpenSupplierIncome.text =
                it?.promotionEarningsStatistics?.openAccountEarnings ?: "0"
            // The parentheses apply the "0" default before the label is appended. For example, a
            // count of "12" becomes 12, a newline, then the label. Without them, a non-null count
            // would show with no label.
            tvRecommenderNum.text =
                (it?.distributionStatistics?.tjcount ?: "0") + "\n推荐官总数"
            tvIndierceRecommenderNum.text =
                (it?.distributionStatistics?.btcount ?: "0") + "\n帮推官"
            tvRecommenderTeamNum.text =
                (it?.distributionStatistics?.totalUserCount ?: "0") + "\n总团员"
            tvOrderCount.text =
                (it?.distributionStatistics?.totalOrderCount ?: "0") + "\n订单总数"
            tvSalesMoney.text =
                (it?.distributionStatistics?.totalOrderMoney ?: "0") + "\n总销售额"
            tvCommission.text =
                (it?.distributionStatistics?.totalCommission ?: "0") + "\n团队总佣金"
        }
    }

    // These run after super, so the base defaults are overridden for this tab: the order button
    // and AI view are on, and the extra option is off.
    override fun initOptions() {
        super.initOptions()
        showOrderButton = true
        showAiView = true
        enableExtraOption = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_supplier_main_tab
    }
}
