/*
 * Lets the dealer replace their head image and save it to the account. initData fills the name and
 * image views from AccountManager's stored personal info. Picking an image shows the local file at
 * once and uploads it through the presenter, whose callback stores the returned URL in headUrl.
 * Submit refuses to run until headUrl is set, sends it with a null name, then writes the new URL
 * into the cached personal info and closes the screen.
 */
package com.mellaro.merchant.android.dealer.account

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.bean.MediaData
import java.io.File

class EditInfoAct : BaseMvpActivity<DealerEditContract.DealerEditPresenter, DealerEditContract.DealerEditView>(),
    DealerEditContract.DealerEditView {

    /**
     * Stays null until an uploadPic callback delivers a URL, so picking an image alone does not
     * enable submit.
     */
    private var headUrl: String? = null

    override fun initData() {
        super.initData()
        val bean = AccountManager.getInstance().getPersonalInfo()
        // With no stored personal info, every view keeps its layout default.
        if (bean != null) {
            findViewById<TextView>(R.id.tvName)?.text = bean.nickName
            findViewById<EditText>(R.id.etName).setText(bean.nickName)
            findViewById<SimpleDraweeView>(R.id.ivHeader)?.setImageURI(bean.headImgUrl)
        }
    }

    override fun initView() {
        super.initView()
        // Hiding the name field leaves only the head image editable, in line with the null name
        // sent on submit.
        findViewById<EditText>(R.id.etName).visibility = View.GONE

        findViewById<SimpleDraweeView>(R.id.ivHeader).setOnClickListener {
            com.rain.photopicker.PhotoPicker.pick(this, 1, object : com.rain.photopicker.listener.SelectResultListener {
                override fun selectResult(result: ArrayList<MediaData>) {
                    // Previewed from the local path as a file URI before the upload finishes.
                    findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI("file://${result[0].path}")
                    presenter?.uploadPic(this@EditInfoAct, File(result[0].path)) {
                        headUrl = it
                    }
                }
            })
        }

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Tapping submit right after picking, before the upload callback fires, still finds
            // headUrl null and stops here.
            if (headUrl.isNullOrEmpty()) {
                showNotice("请先选择头像")
                return@setOnClickListener
            }
            presenter?.editDealerInfo(null, headUrl) { _, _ ->
                AccountManager.getInstance().setPersonalInfo(AccountManager.getInstance().getPersonalInfo().apply {
                    // 昵称保持不变
                    this.nickName = this.nickName
                    // Updating the cached info lets later reads from AccountManager return the new
                    // image URL.
                    if (!headUrl.isNullOrEmpty()) this.headImgUrl = headUrl })
                showNotice(this.getString(R.string.act_edit_info_suc))
                finish()
            }
        }
    }

    override fun initPresenter() {
        presenter = DealerEditPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_info
    }

}
