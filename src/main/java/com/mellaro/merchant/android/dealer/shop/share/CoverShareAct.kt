/*
 * Subclasses supply the presenter and may replace loadCode. initView fills the head image and name
 * from the signed-in account and wires each button to a presenter action on layShareCover.
 * initData loads the backgrounds, checks the first one, and requests the mini-program code for a
 * JSON scene built from the dealer and employee ids.
 */
package com.mellaro.merchant.android.dealer.shop.share

import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.fragment.FragmentContract
import com.elmetec.live.common.util.gson.GsonHelper
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import kotlinx.android.synthetic.main.activity_cover_share.*

/**
 * The share screens: poster backgrounds to pick, the account's head, name and mini-program code on
 * the poster; share it as an image or a link, save it or the head image.
 */
abstract class CoverShareAct<P, V : FragmentContract.View2> : BaseMvpActivity<P, V>(), FragmentContract.View2
        where P : FragmentContract.Presenter<V>, P : CoverShareActions {
    private val adapter = CoverThumbAdp()
    // Set only once the code loads; saveHeadImage receives null if it is tapped before then.
    private var codeUrl: String? = null
    // The mini-program page for the code, passed to either code request.
    protected val page = "pages/home_page/app_enter/app_dealer_enter"

    override fun getLayoutId() = R.layout.activity_cover_share

    override fun initView() {
        super.initView()
        val info = AccountManager.getInstance().personalInfo
        val title = getString(R.string.share_cover_title, info.nickName)
        ivHeader.setImageURI(info.headImgUrl)
        tvNickName.text = info.nickName
        rvCover.adapter = adapter
        // Clicking a thumbnail only swaps the large poster; nothing is requested.
        adapter.setOnItemClickListener { item, _, _, _ -> ivCover.setImageURI(item.posterUrl) }
        tvShareCover.setOnClickListener { presenter.shareCover(layShareCover, title, this) }
        tvShareLink.setOnClickListener { presenter.shareLink(layShareCover, info.nickName, title, this) }
        tvSaveCover.setOnClickListener { presenter.saveCoverImage(layShareCover, this) }
        tvSaveHead.setOnClickListener { presenter.saveHeadImage(codeUrl, this) }
    }

    override fun initData() {
        super.initData()
        presenter.loadCoverBackground(this) { result ->
            adapter.setData(result.listData)
            // An empty list leaves no item checked and the poster unset.
            if (result.listSize > 0) {
                adapter.setCheckedPosition(0)
                ivCover.setImageURI(result.listData[0].posterUrl)
            }
        }
        val info = AccountManager.getInstance().personalInfo
        // Both ids are serialized into one JSON object string with the keys dealerId and
        // employeeId.
        val scene = GsonHelper.getGson().toJson(mapOf("dealerId" to info.dealerId, "employeeId" to info.employeeId))
        loadCode(scene) {
            codeUrl = it
            ivAppletCode.setImageURI(it)
        }
    }

    protected open fun loadCode(scene: String, onSuccess: (String) -> Unit) {
        presenter.createWxProgramCode(this, page, scene, onSuccess = onSuccess)
    }
}
