/*
 * Screen that shows one supplier's name and contact number from the SupplierBindInfo passed in,
 * reads a positive duration, and asks BindSupplierPresenter to bind that supplier; on success it
 * opens BindSupplierListAct and closes itself, so back does not return here.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.PhoneUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.SupplierBindInfo
import com.mellaro.merchant.android.dealer.supplier.open.record.BindSupplierListAct
import com.mellaro.merchant.android.http.HttpModel

class BindSupplierAct : BaseMvpActivity<SupplierBindContract.BindSupplierOps, SupplierBindContract.BindHost>(),
    SupplierBindContract.BindHost {
    private var info: SupplierBindInfo? = null

    override fun getLayoutId() = R.layout.activity_bind_supplier

    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        // Read from the "supplierBindInfo" extra; with no bundle or no such extra, info stays
        // null, both labels are left empty and orEmpty turns the missing supplier id into an empty
        // string.
        info = args?.getSerializable("supplierBindInfo") as SupplierBindInfo?
    }

    override fun initPresenter() {
        presenter = BindSupplierPresenter(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvName).text = info?.supplierName
        findViewById<TextView>(R.id.tvPhoneNum).text = info?.contactNumber
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val etDuration = findViewById<EditText>(R.id.etDuration)
            val duration = PhoneUtils.parseInt(etDuration.text)
            // Zero and negative values are refused before any request: for "0" the field's hint is
            // shown as the notice and bindSupplier is never called.
            if (duration <= 0) {
                showNotice(etDuration.hint.toString())
                return@setOnClickListener
            }
            presenter?.bindSupplier(this, duration, info?.supplierId.orEmpty()) {
                navigateTo(BindSupplierListAct::class.java)
                finish()
            }
        }
    }
}
