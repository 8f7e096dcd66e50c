/*
 * Hosts the dealer's main screen: five fragment pages in a ViewPager2 that cannot be swiped,
 * driven by a bottom EasyNavigationBar. When data is initialised, the presenter loads the dealer's
 * details, shows a confirm dialog offering bank-card binding if no card is bound, and requests a
 * version check. Pages can also be switched through an event tagged TAG_CHANGE_INDICATOR or an
 * intent extra named index. initPresenter supplies the AccountPresenter that the other methods
 * reach through the nullable presenter property.
 */
package com.mellaro.merchant.android.dealer.main

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.elmetec.live.common.AppManager
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.AdapterViewPager
import com.elmetec.live.common.fragment.BaseFragment
import com.elmetec.live.common.utils.DoubleClick
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.account.UserCenterFrag
import com.mellaro.merchant.android.dealer.employee.TeamFrag
import com.mellaro.merchant.android.dealer.main.homepage.HomeFrag
import com.mellaro.merchant.android.dealer.settle.bank.BankNavigator
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerFragment
import com.mellaro.merchant.android.dealer.supplier.SupplierMainFrag
import com.mellaro.merchant.android.http.DealerServer
import com.mellaro.merchant.android.http.HttpModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.next.easynavigation.view.EasyNavigationBar
import com.rain.photopicker.PhotoPickOptions
import org.simple.eventbus.Subscriber

class DealerMainActivity: BaseMvpActivity<AccountContract.AccountActions, AccountContract.AccountView>(), AccountContract.AccountView {
    /**
     * Created on the first back press; onBackPressed uses it to choose between showing the exit
     * notice and closing.
     */
    private val doubleClick by lazy { DoubleClick().setInterval(2 * 1000) }
    override fun initData() {
        super.initData()
        AppManager.getInstance().reset()
        /// 获取分销商基本信息

        presenter?.loadDealerDetail {
            if (!it.bindBankCard){
                XPopup.Builder(this@DealerMainActivity)
                    .asConfirm(getString(R.string.tip),
                        "为确保您后期财务结算畅通，请及时绑定银行卡，完善个人信息",
                        object : OnConfirmListener {
                            override fun onConfirm() {
                                // onConfirm takes no argument, so "it" here refers to the loaded
                                // UserInfo from the enclosing callback.
                                BankNavigator.openNextStep(it,this@DealerMainActivity)
                            }
                        }).show()
            }
        }

        /// 检查版本更新
        presenter?.requestVersion(this, false, DealerServer().path("app/version").param("json", 1))
    }

    override fun initOptions() {
        super.initOptions()
        useToolbar = false
        useStatusBar = false
        useEmptyView = false
    }

    override fun initView() {
        super.initView()
        /// 图片选择器颜色
        PhotoPickOptions.DEFAULT.photoPickThemeColor = R.color.colorAccent

        val viewPager = findViewById<ViewPager2>(R.id.viewPager2)
        // With swiping off, the page changes only through the navigation bar or
        // onReceiveChangeIndicator.
        viewPager.isUserInputEnabled = false
        // The fragment order must match the title and icon arrays below. The index extra and the
        // event position count in this order, with 0 as HomeFrag.
        viewPager.adapter = AdapterViewPager(this,
            listOf<BaseFragment>(HomeFrag(),
                SupplierMainFrag(),
                SettleStaticManagerFragment(),
                TeamFrag(),
                UserCenterFrag()
            ))
        // Keeps every page alive: five fragments gives a limit of 5. The fallback of 5 applies
        // only when the adapter is null.
        viewPager.offscreenPageLimit = viewPager.adapter?.itemCount?:5

        val tabLayout: EasyNavigationBar = findViewById(R.id.navigationBar)
        tabLayout.titleItems(arrayOf(getString(R.string.retail_home_tab_home),
            getString(R.string.retail_home_tab_supplier),
            getString(R.string.retail_home_tab_settle),
            getString(R.string.act_main_team_title),
            getString(R.string.retail_home_tab_mine)
        ))
            .selectIconItems(intArrayOf(
                R.mipmap.ic_main_tab_home_hover,
                R.mipmap.ic_main_tab_recommend_hover,
                R.mipmap.ic_main_tab_settle_hover,
                R.mipmap.ic_main_tab_team_hover,
                R.mipmap.ic_main_tab_user_hover))
            .normalIconItems(intArrayOf(
                R.mipmap.ic_main_tab_home,
                R.mipmap.ic_main_tab_recommend,
                R.mipmap.ic_main_tab_settle,
                R.mipmap.ic_main_tab_team,
                R.mipmap.ic_main_tab_user))
            .setupWithViewPager(findViewById(R.id.viewPager2))
            .build()
    }

    override fun onBackPressed() {
        // The first press shows a notice; a press that DoubleClick reports as a double click exits
        // instead.
        if (!doubleClick.isDoubleClick) {
            showNotice(getString(R.string.retail_double_click_exit_tip))
        } else {
            AppManager.getInstance().exitAll()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent)
        if (intent != null) {
            // A missing index extra gives 0, which selects the first page.
            onReceiveChangeIndicator(intent.getIntExtra("index", 0))
        }
    }

    @Subscriber(tag = "TAG_CHANGE_INDICATOR")
    public fun onReceiveChangeIndicator(position: Int) {
        // Accepts only the positions of the pager's pages. Any other value, including one sent by
        // onNewIntent, leaves the current page unchanged.
        val viewPager = findViewById<ViewPager2>(R.id.viewPager2) ?: return
        if (position in 0 until (viewPager.adapter?.itemCount ?: 0)) {
            // Passing false switches without the scroll animation; with five pages, position 4
            // shows the last tab and position 5 is ignored.
            viewPager.setCurrentItem(position, false)
        }
    }

    override fun initPresenter() {
        // HttpModel(this) becomes the loader through which AccountPresenter.load sends its
        // request.
        presenter = AccountPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        // The layout must hold the viewPager2 and navigationBar views that initView and
        // onReceiveChangeIndicator look up by id.
        return R.layout.activity_delear_main
    }
}
