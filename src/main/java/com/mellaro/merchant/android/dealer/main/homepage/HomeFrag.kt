/*
 * Drives the dealer home screen. initPresenter builds a HomePresenter over an HttpModel. initView
 * inflates the dealer and shop widgets and wires each link to an activity or a help dialog.
 * initData fills the profile header from AccountManager, then asks the presenter for shop
 * statistics, and its callback writes them into text views. onResume reapplies the header image,
 * onDestroy passes teardown to both widgets, and initOptions sets the base class's load flags.
 */
package com.mellaro.merchant.android.dealer.main.homepage

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogConfig
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.dealer.share.DealerShareAct
import com.mellaro.merchant.android.dealer.earning.EarningListAct
import com.mellaro.merchant.android.dealer.main.homepage.HomeContract.HomePresenterApi
import com.mellaro.merchant.android.dealer.main.homepage.HomeContract.HomeView
import com.mellaro.merchant.android.dealer.settle.month.ShopOrderAwardListAct
import com.mellaro.merchant.android.dealer.settle.year.SettleStaticManagerAct
import com.mellaro.merchant.android.dealer.shop.ShopManagerAct
import com.mellaro.merchant.android.dealer.shop.direct.ShopDirectListAct
import com.mellaro.merchant.android.dealer.shop.open.OpenShopMainAct
import com.mellaro.merchant.android.dealer.shop.open.OpenShopManagerAct
import com.mellaro.merchant.android.http.HttpModel

class HomeFrag : BaseMvpFragment<HomePresenterApi, HomeView>(), HomeView {
    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initPresenter() {
        // The HttpModel is created from the fragment's current context; initData later calls
        // loadShopHome on this presenter.
        presenter = HomePresenter(HttpModel(context))
    }

    /**
     * Assigned in initView when the context is non-null; onDestroy releases them.
     */
    private lateinit var dealerWidget: DealerWidget
    private lateinit var shopWidget: ShopWidget

    override fun initView(view: View) {
        super.initView(view)
        context?.apply {
            // Both widgets attach below the statistics and links: dealer, then shop.
            dealerWidget = DealerWidget(this)
            dealerWidget.inflate(requireView().findViewById(R.id.contentContainer))

            shopWidget = ShopWidget(this)
            shopWidget.inflate(requireView().findViewById(R.id.contentContainer))
        }

        // Each link below opens its activity by class with no extras, except the settled-earnings
        // link, which passes a Bundle.
        requireView().findViewById<TextView>(R.id.tvShopMore).setOnClickListener {
            navigateTo(ShopManagerAct::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvOrderEarning).setOnClickListener {
            navigateTo(ShopOrderAwardListAct::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvSettledEarning).setOnClickListener {
            var bundle = Bundle()
            // This is the only extra any link sends: a "type" string set to "shop" for
            // EarningListAct.
            bundle.putString("type", "shop")
            navigateToWithBundle(EarningListAct::class.java, bundle)
        }

        requireView().findViewById<TextView>(R.id.tvWriteShopAccount).setOnClickListener {
            navigateTo(OpenShopMainAct::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvDirectShopList).setOnClickListener {
            navigateTo(ShopDirectListAct::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvManager).setOnClickListener {
            navigateTo(OpenShopManagerAct::class.java)
        }

        requireView().findViewById<ImageView>(R.id.ivQa).setOnClickListener {
            // The help icon opens an IntroduceDig dialog built from two string resources, with the
            // content string passed through setPhone. It is shown on the child fragment manager
            // under the tag "introduce".
            IntroduceDig(
                DialogConfig<String>()
                    .setTitle(getString(R.string.retail_static_introduce_title))
                    .setPhone(getString(R.string.retail_static_introduce_content))
            ).show(childFragmentManager, "introduce")
        }

        requireView().findViewById<TextView>(R.id.tvDealerShare).setOnClickListener {
            navigateTo(DealerShareAct::class.java)
        }

        requireView().findViewById<TextView>(R.id.tvSettlement).setOnClickListener {
            navigateTo(SettleStaticManagerAct::class.java)
        }
    }

    override fun initData() {
        super.initData()
        // When the cached account info is null, the three header texts keep their layout values,
        // but the statistics request below still runs.
        val profile = AccountManager.getInstance().personalInfo
        if (profile != null) {
            requireView().findViewById<TextView>(R.id.tvStartTime)?.text = "入驻日期：" + profile.createTime
            // The day count sits between a prefix and a suffix, so expirationDay 30 gives
            // "剩余：30天".
            requireView().findViewById<TextView>(R.id.tvValidityTime).text = "剩余：" + profile.expirationDay + "天"
            requireView().findViewById<TextView>(R.id.tvName)?.text = profile.nickName
        }

        // Nothing is requested when presenter is null. Inside the callback data is nullable and
        // every missing group or field shows "0", so a null response overwrites each figure with
        // zero.
        presenter?.loadShopHome { data ->
            requireView().findViewById<TextView>(R.id.tvRegisterEarnings).text =
                data?.promotionEarningsStatistics?.registerEarnings ?: "0"

            requireView().findViewById<TextView>(R.id.tvOpenAccountEarnings).text =
                data?.promotionEarningsStatistics?.openAccountEarnings ?: "0"

            requireView().findViewById<TextView>(R.id.tvTotalOrderAward).text =
                data?.merchantOrderStatistics?.totalOrderAward ?: "0"

            requireView().findViewById<TextView>(R.id.tvRefundOrderAward).text =
                data?.merchantOrderStatistics?.refundOrderAward ?: "0"

            requireView().findViewById<TextView>(R.id.tvOrderAwardIsEndTrue).text =
                data?.merchantOrderStatistics?.orderAwardIsEndTrue ?: "0"

            requireView().findViewById<TextView>(R.id.tvOrderAwardIsEndFalse).text =
                data?.merchantOrderStatistics?.orderAwardIsEndFalse ?: "0"

            // merchantCount falls back to the number 0 and is concatenated inside full-width
            // brackets. A count of 12 gives "（商家数量：12）", and a missing count gives "（商家数量：0）".
            requireView().findViewById<TextView>(R.id.tvMerchantCount).text =
                "（商家数量：" + (data?.promotionEarningsStatistics?.merchantCount ?: 0) + "）"
        }
    }

    override fun onResume() {
        super.onResume()
        // The header image is set again on every resume from whatever headImgUrl the account holds
        // at that moment. Both the root view and the image view are reached through safe calls.
        view?.findViewById<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(AccountManager.getInstance().personalInfo?.headImgUrl)

    }


    override fun onDestroy() {
        super.onDestroy()
        // Widgets are torn down after the base class's onDestroy, dealer first and then shop, in
        // the same order they were created.
        dealerWidget.onDestroy()
        shopWidget.onDestroy()
    }

    override fun initOptions() {
        super.initOptions()
        // Loading is switched on for resume and view creation and switched off for becoming
        // visible.
        loadOnResume = true
        loadOnViewCreated = true
        loadOnVisible = false
    }
}
