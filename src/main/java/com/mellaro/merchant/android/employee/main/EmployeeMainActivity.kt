/*
 * Runs the employee main screen: a two-page ViewPager2 holding the home and user-center fragments,
 * with finger swiping turned off. Pages change only through the bottom EasyNavigationBar, an
 * "index" extra on a new intent, or an event-bus message tagged TAG_CHANGE_INDICATOR. The last two
 * both end in onReceiveChangeIndicator. On startup it calls AppManager reset and has the presenter
 * request the app/version endpoint. Back needs two presses close together before all activities
 * are exited.
 */
package com.mellaro.merchant.android.employee.main

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.im.mellaro.R
import com.elmetec.live.common.AppManager
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.AdapterViewPager
import com.elmetec.live.common.utils.DoubleClick
import com.mellaro.merchant.android.employee.account.EmployeeUserCenterFrag
import com.mellaro.merchant.android.employee.main.homepage.EmployeeHomeFrag
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.next.easynavigation.view.EasyNavigationBar
import com.rain.photopicker.PhotoPickOptions
import org.simple.eventbus.Subscriber

class EmployeeMainActivity : BaseMvpActivity<EmployeeMainContract.EmployeeMainPresenter, EmployeeMainContract.EmployeeMainView>(),
    EmployeeMainContract.EmployeeMainView {
    /**
     * Built on the first back press; onBackPressed uses its 2000 interval to tell whether a second
     * press is close enough to the first.
     */
    private val doubleClick by lazy { DoubleClick().setInterval(2000) }

    override fun getLayoutId(): Int {
        return R.layout.activity_delear_main
    }

    override fun initData() {
        super.initData()
        AppManager.getInstance().reset()
        // check for a newer app version
        presenter?.apply {
            // The request carries the path app/version and the parameter json=1, and goes through
            // the presenter's inherited requestVersion.
            val checkVersion = DealerServer().path("app/version").param("json", 1)
            requestVersion(this@EmployeeMainActivity, false, checkVersion)
        }
    }

    override fun initOptions() {
        super.initOptions()
        useToolbar = false
        useStatusBar = false
        isTransparentNavBar = false
    }

    override fun initView() {
        super.initView()
        // accent color used by the photo picker
        PhotoPickOptions.DEFAULT.photoPickThemeColor = R.color.colorAccent
        val viewPager: ViewPager2 = findViewById(R.id.viewPager2)
        viewPager.isUserInputEnabled = false //用户不能拖动
        viewPager.adapter = AdapterViewPager(
            this,
            listOf(
                EmployeeHomeFrag(),
                EmployeeUserCenterFrag(),
            )
        )
        // With the two fragments above this is 2, so both pages stay alive offscreen; the 5
        // fallback applies only to a null adapter.
        viewPager.offscreenPageLimit = viewPager.adapter?.itemCount ?: 5
        // bottom tabs: titles, selected icons, normal icons, bound to the pager
        findViewById<EasyNavigationBar>(R.id.navigationBar)
            .titleItems(
                arrayOf(
                    getString(R.string.retail_home_tab_home),
                    getString(R.string.retail_home_tab_mine)
                )
            )
            .selectIconItems(
                intArrayOf(
                    R.mipmap.ic_main_tab_home_hover,
                    R.mipmap.ic_main_tab_user_hover
                )
            )
            .normalIconItems(
                intArrayOf(
                    R.mipmap.ic_main_tab_home,
                    R.mipmap.ic_main_tab_user
                )
            )
            .setupWithViewPager(findViewById(R.id.viewPager2))
            .build()
    }

    override fun initPresenter() {
        presenter = EmployeeMainPresenterImpl(HttpModel(this))
    }

    override fun onBackPressed() {
        // The first press shows the exit tip, and a second press inside the interval closes every
        // activity.
        if (doubleClick.isDoubleClick()) {
            AppManager.getInstance().exitAll()
            finish()
        } else {
            showNotice(getString(R.string.retail_double_click_exit_tip))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the launch intent.
        setIntent(intent)
        intent?.apply {
            // A missing extra gives 0, so the pager moves to the home page.
            val index = getIntExtra("index", 0)
            onReceiveChangeIndicator(index)
        }
    }

    @Subscriber(tag = "TAG_CHANGE_INDICATOR")
    fun onReceiveChangeIndicator(indicator: Int) {
        // Only 0 and 1 match a page; for example, 2 is ignored. Passing false jumps to the page
        // without a scroll animation.
        if (indicator in 0..1) {
            findViewById<ViewPager2>(R.id.viewPager2)?.setCurrentItem(indicator, false)
        }
    }
}
