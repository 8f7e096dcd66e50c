/*
 * Asks for a phone number and uses QueryBindSupplierPresenter, backed by an HttpModel, to check
 * whether a supplier is bound to it. If one is found, the result goes to BindSupplierAct under
 * "supplierBindInfo" and this screen finishes. If not, DialogOpenSupplier collects the details and
 * calls openSupplier. Its result then reaches BindSupplierAct the same way.
 */
package com.mellaro.merchant.android.dealer.supplier.open.bind

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup

class QueryBindSupplierAct :
    BaseMvpActivity<QueryBindSupplierContract.BindPresenter, QueryBindSupplierContract.BindView>(),
    QueryBindSupplierContract.BindView {
    override fun initData() {
        super.initData()
        // Opens the keyboard on the number field once the screen's data is set up, so the user can
        // type right away.
        KeyboardUtils.showKeyboard(findViewById(R.id.etPhoneNum))
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val etPhoneNum = findViewById<EditText>(R.id.etPhoneNum)
            val phone: String = etPhoneNum?.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showNotice(etPhoneNum.hint.toString())
                return@setOnClickListener
            }
            // Only the length is checked here, so any input of 11 or more characters passes. For
            // example, "1380013" (7 characters) is rejected.
            if (phone.length < 11) {
                showNotice(getString(R.string.retail_login_mobile_error))
                return@setOnClickListener
            }
            presenter?.querySupplier(this, phone) {
                // No supplier bound to this number yet: offer to open one
                if (it == null || it.supplierId.isNullOrEmpty()) {
                    // Name starts empty. The user may edit the number in the dialog, and
                    // openSupplier gets that edited value, not the queried one.
                    XPopup.Builder(this).asCustom(DialogOpenSupplier(this, "", phone) { name, phone, vcode ->
                        presenter?.openSupplier(this, phone, name, vcode) {
                            navigateToWithBundle(
                                BindSupplierAct::class.java,
                                Bundle().apply {
                                    // Here it is the openSupplier result, not the query result.
                                    putSerializable("supplierBindInfo", it)
                                })
                            finish()
                        }
                    }).show()
                    // Without this return, the bound-supplier navigation below would also run with
                    // the empty query result.
                    return@querySupplier
                }
                navigateToWithBundle(BindSupplierAct::class.java,
                    Bundle().apply {
                        putSerializable("supplierBindInfo", it)
                    })
                // Finishing removes this query screen, so going back from BindSupplierAct does not
                // return here.
                finish()
            }
        }
    }

    override fun initPresenter() {
        presenter = QueryBindSupplierPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_supplier_query
    }
}
