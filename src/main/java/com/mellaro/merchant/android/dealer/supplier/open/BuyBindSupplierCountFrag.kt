/*
 * Shows the quota whose productId is 2 from the account detail, and opens BuyBindCountListAct from
 * the purchase record button.
 */
package com.mellaro.merchant.android.dealer.supplier.open

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.supplier.open.record.BuyBindCountListAct
import com.mellaro.merchant.android.http.HttpModel

class BuyBindSupplierCountFrag : BaseMvpFragment<BindSupplierContract.BindSupplierPresenter, BindSupplierContract.BindSupplierView>(),
    BindSupplierContract.BindSupplierView {

    override fun getLayoutId() = R.layout.fragment_buy_bind_supplier_count

    override fun initPresenter() {
        presenter = BindSupplierPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<View>(R.id.btnBuyRecord).setOnClickListener {
            navigateTo(BuyBindCountListAct::class.java)
        }
    }

    override fun initData() {
        // The fragment view may be gone when the reply arrives, and then the update is skipped. A
        // missing detail, a missing quota list or no entry with productId 2 all show 0.
        presenter?.loadAccountDetail {
            view?.findViewById<TextView>(R.id.tvAccountNum)?.text =
                (it?.quotaList?.find { it.productId == 2 }?.quota ?: 0).toString()
        }
    }
}
