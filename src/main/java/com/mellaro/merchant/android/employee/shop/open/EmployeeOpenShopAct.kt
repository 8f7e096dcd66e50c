/*
 * Collects a shop owner's name and phone number, checks them, and submits an open-shop application
 * through the presenter. The submit button's listener checks the two fields in order and stops at
 * the first failure with a notice, then asks for confirmation in a popup. Confirming calls
 * submitApply, and the callback given to it opens a second popup whose confirm closes the
 * activity.
 */
package com.mellaro.merchant.android.employee.shop.open

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener

class EmployeeOpenShopAct :
  BaseMvpActivity<EmployeeOpenShopContract.ShopOpenPresenter, EmployeeOpenShopContract.ShopOpenView>(),
  EmployeeOpenShopContract.ShopOpenView {


  override fun getLayoutId(): Int {
    return com.im.mellaro.R.layout.activity_employee_open_shop
  }

  override fun initPresenter() {
    // The presenter is built over an HttpModel tied to this activity. The click handler reaches it
    // through a safe call, so a null presenter makes the confirmed submit do nothing.
    presenter = MerchantApplyPresenter(HttpModel(this))
  }

  override fun initView() {
    super.initView()
    findViewById<Button>(R.id.btnSubmit).setOnClickListener {
      val name = findViewById<EditText>(R.id.etName)?.text.toString()
      if (TextUtils.isEmpty(name)) {
        // An empty field reuses the field's own hint as the notice text, so the hint doubles as
        // the error message.
        showNotice(findViewById<EditText>(R.id.etName).hint.toString())
        return@setOnClickListener
      }

      val phone = findViewById<EditText>(R.id.etPhoneNum)?.text.toString()
      if (TextUtils.isEmpty(phone)) {
        showNotice(findViewById<EditText>(R.id.etPhoneNum).hint.toString())
        return@setOnClickListener
      }

      // This is only a lower bound: 10 digits are rejected, while 11 or more pass with no further
      // format check.
      if (phone.length < 11) {
        showNotice(getString(com.im.mellaro.R.string.retail_login_mobile_error))
        return@setOnClickListener
      }

      XPopup.Builder(this@EmployeeOpenShopAct).asConfirm(
        getString(com.im.mellaro.R.string.tip),
        "确认无误提交",
        object : OnConfirmListener {
          override fun onConfirm() {
            presenter?.submitApply(phone, name) {
              XPopup.Builder(this@EmployeeOpenShopAct).asConfirm(
                getString(com.im.mellaro.R.string.tip),
                "已提交申请，请联系特约推荐官审核",
                object : OnConfirmListener {
                  override fun onConfirm() {
                    finish()
                  }
                })
                .show()
            }
          }
        })
        .show()
    }
  }

  override fun initData() {
    super.initData()
    KeyboardUtils.showKeyboard(findViewById(R.id.etPhoneNum))
  }
}
