/*
 * Main bind-supplier screen that shows the remaining quota for the product with id 2 and links to
 * the binding, record and purchase-record screens. It also offers a service call, a pay-code
 * dialog and an introduction page. initPresenter supplies the presenter that initData uses to
 * fetch account details, and initOptions sets loadOnResume.
 */
package com.mellaro.merchant.android.dealer.supplier.open

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DimenUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.common.DialogCompanyPayCode
import com.mellaro.merchant.android.dealer.supplier.open.bind.QueryBindSupplierAct
import com.mellaro.merchant.android.dealer.supplier.open.record.BindSupplierListAct
import com.mellaro.merchant.android.dealer.supplier.open.record.BuyBindCountListAct
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class BindSupplierMainAct :
	BaseMvpActivity<BindSupplierContract.BindSupplierPresenter, BindSupplierContract.BindSupplierView>(),
	BindSupplierContract.BindSupplierView {

	override fun initData() {
		super.initData()
		// The account detail may be null. A missing detail, a missing entry or a null quota all
		// count as 0. For example, quota 3 shows "3", and no entry with productId 2 shows "0".
		presenter?.loadAccountDetail {
			findViewById<TextView>(R.id.tvAccountNum)
				.text = (it?.quotaList?.find {
				it.productId == 2
			}?.quota?:0).toString()
			// This repeats the same lookup: a quota above 0 picks the surplus label, while 0 or
			// below picks the no-account tip.
			if ((it?.quotaList?.find {
					it.productId == 2
				}?.quota?:0) > 0){
				findViewById<TextView>(R.id.tvAccountNumLabel)
					.text = getString(R.string.act_account_suprise)
			} else {
				findViewById<TextView>(R.id.tvAccountNumLabel)
					.text = getString(R.string.act_open_shop_no_account_tip)
			}
		}
	}

	override fun initOptions() {
		super.initOptions()
		loadOnResume = true
	}

	override fun initView() {
		super.initView()
		toolbarRightText?.apply {
			text = "操作说明"
			visibility = View.VISIBLE
			// This is one shared singleton listener, so it holds no reference to this activity.
			setOnClickListener(IntroductionClickListener)
		}
		findViewById<SuperButton>(R.id.btnBindSupplier).setOnClickListener {
			navigateTo(QueryBindSupplierAct::class.java)
		}

		findViewById<SuperButton>(R.id.btnRecord).setOnClickListener {
			navigateTo(BindSupplierListAct::class.java)
		}

		findViewById<SuperButton>(R.id.btnCallService).setOnClickListener {
			// The "tel:" prefix turns the service number string into a dial URI.
			DimenUtils.callPhone(this, "tel:"+getString(R.string.service_mobile))
		}
		findViewById<SuperButton>(R.id.btnBuyRecord).setOnClickListener {
			navigateTo(BuyBindCountListAct::class.java)
		}
		findViewById<ImageView>(R.id.ivCode).setOnClickListener {
			XPopup.Builder(this).asCustom(DialogCompanyPayCode(this)).show()
		}
	}

	override fun initPresenter() {
		// The HttpModel is bound to this activity and passed to the presenter as its loader.
		presenter = BindSupplierPresenterImpl(HttpModel(this))
	}

	override fun getLayoutId(): Int = R.layout.activity_bind_supplier_main

}
