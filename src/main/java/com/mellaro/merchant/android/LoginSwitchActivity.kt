/*
 * Shows a full-screen choice page at the ARouter path "/app/switchLogin". One image opens the
 * dealer login and the other opens the employee login.
 */
package com.mellaro.merchant.android

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.account.LoginAct
import com.mellaro.merchant.android.employee.account.EmployeeLoginAct

@Route(path = "/app/switchLogin")
class LoginSwitchActivity : BaseActivity() {
    override fun getLayoutId(): Int = com.im.mellaro.R.layout.activity_login_switch

    override fun initOptions() {
        super.initOptions()
        // These are set after super, so they replace the base activity's defaults and leave no
        // status bar or toolbar over the layout.
        useStatusBar = false
        useToolbar = false
        statusBarColorRes = android.R.color.transparent
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivDealer).setOnClickListener {
            navigateTo(LoginAct::class.java)
        }
        findViewById<ImageView>(R.id.ivPromoter).setOnClickListener {
            navigateTo(EmployeeLoginAct::class.java)
        }
    }
}
