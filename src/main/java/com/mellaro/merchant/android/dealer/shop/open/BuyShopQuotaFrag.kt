/*
 * Loads the account detail when data setup runs and shows the quota whose productId is 1. The
 * record button opens ShopOperateListAct. Tapping the code image opens DialogCompanyPayCode in an
 * XPopup.
 */
package com.mellaro.merchant.android.dealer.shop.open

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.common.DialogCompanyPayCode
import com.mellaro.merchant.android.dealer.shop.open.record.ShopOperateListAct
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup

/**
 * The remaining product-1 quota, the company pay code to pay for more, and the quota records.
 */
class BuyShopQuotaFrag : BaseMvpFragment<OpenShopMainContract.OpenShopMainPresenter, OpenShopMainContract.OpenShopMainView>(),
    OpenShopMainContract.OpenShopMainView {

    override fun getLayoutId() = R.layout.fragment_buy_shop_quota

    override fun initPresenter() {
        presenter = OpenShopMainPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<View>(R.id.btnRecord).setOnClickListener { navigateTo(ShopOperateListAct::class.java) }
        view.findViewById<View>(R.id.ivCode).setOnClickListener {
            // The dialog is given the host activity rather than the fragment's context.
            XPopup.Builder(context).asCustom(DialogCompanyPayCode(requireActivity())).show()
        }
    }

    override fun initData() {
        // The fragment's view may be gone by the time the reply arrives, so both lookups are
        // null-safe and the update is then skipped.
        presenter?.loadAccountDetail {
            // A missing detail, a missing quota list or no entry with productId 1 all show 0.
            view?.findViewById<TextView>(R.id.tvAccountNum)?.text =
                (it?.quotaList?.find { q -> q.productId == 1 }?.quota ?: 0).toString()
        }
    }
}
