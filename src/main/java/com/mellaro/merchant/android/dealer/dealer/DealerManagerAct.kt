/*
 * Shows the dealer manager screen. When its data initialises, it asks the presenter for dealer
 * counts and fills three summary views. It also wires five text views to open the direct list,
 * indirect list, visit, share and web policy screens. The presenter is built over an HttpModel of
 * this activity and is held as nullable, so the statistics call is skipped if it was never set.
 */
package com.mellaro.merchant.android.dealer.dealer

import android.os.Bundle
import android.widget.TextView

import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.dealer.direct.DealerDirectListAct
import com.mellaro.merchant.android.dealer.dealer.indirect.DealerIndirectListAct
import com.mellaro.merchant.android.dealer.dealer.share.DealerShareAct
import com.mellaro.merchant.android.dealer.dealer.visit.DealerVisitAct
import com.mellaro.merchant.android.http.HttpModel

class DealerManagerAct : BaseMvpActivity<DealerContract.DealerPresenter, DealerContract.DealerView>(), DealerContract.DealerView {

    override fun getLayoutId(): Int = R.layout.activity_dealer_manager

    override fun initPresenter() {
        presenter = DealerPresenterImpl(HttpModel(this))
    }

    override fun initData() {
        super.initData()
        // The lambda runs only after a successful load; on failure the presenter shows a notice
        // and these views keep their layout text.
        presenter?.loadStatistics {
            // The total is the sum of both counts, e.g. getDealerCount 3 and toDealerCount 5 give
            // "8" above the label.
            findViewById<TextView>(R.id.tvDealerNum).text = "${it.getDealerCount + it.toDealerCount}\n特约推荐官数量"
            findViewById<TextView>(R.id.tvDirectDealerNum).text = "${it.getDealerCount}\n间推特约推荐官"
            findViewById<TextView>(R.id.tvIndirectDealerNum).text = "${it.toDealerCount}\n直推特约推荐官"
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvDirectDealerList).setOnClickListener {
            navigateTo(DealerDirectListAct::class.java)
        }

        findViewById<TextView>(R.id.tvIndirectDealerList).setOnClickListener {
            navigateTo(DealerIndirectListAct::class.java)
        }

        findViewById<TextView>(R.id.tvDirectDealerVisit).setOnClickListener {
            navigateTo(DealerVisitAct::class.java)
        }

        findViewById<TextView>(R.id.tvShare).setOnClickListener {
            navigateTo(DealerShareAct::class.java)
        }

        findViewById<TextView>(R.id.tvEarnIntroduce).setOnClickListener {
            // The policy page address travels to WebActivity under the "url" key of this bundle.
            val bd = Bundle()
            bd.putString("url", "https://static.example/static/protocol/dealer/dealer_policy.html")
            navigateToWithBundle(WebActivity::class.java, bd)
        }

    }
}
