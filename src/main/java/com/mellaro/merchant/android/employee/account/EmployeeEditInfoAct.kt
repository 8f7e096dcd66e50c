/*
 * Lets an employee change their avatar, then submit it. Name and avatar views are filled from the
 * cached account personal info when present, and the name edit field is hidden. Tapping the avatar
 * opens a one-item photo picker, shows the chosen local file at once and uploads it through the
 * presenter, which reports back a remote url kept in headUrl. Submit sends that url, with no name,
 * through the presenter. On success it writes the url into the cached personal info, shows a
 * notice and closes the screen.
 */
package com.mellaro.merchant.android.employee.account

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
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.listener.SelectResultListener
import java.io.File
import java.util.ArrayList

class EmployeeEditInfoAct : BaseMvpActivity<EditInfoContract.Presenter, EditInfoContract.View>(),
    EditInfoContract.View {
    override fun initData() {
        super.initData()
        val manager = AccountManager.getInstance()
        manager.personalInfo?.let {
            findViewById<TextView>(R.id.tvName)?.run {
                text = it.nickName
            }
            findViewById<EditText>(R.id.etName).run {
                setText(it.nickName)
            }
            findViewById<SimpleDraweeView>(R.id.ivHeader)?.run {
                setImageURI(it.headImgUrl)
            }
        }

    }

    /**
     * Stays null until an upload callback delivers a url, so a submit tapped before the upload
     * returns sends null.
     */
    private var headUrl: String? = null
    override fun getLayoutId(): Int {
        return com.im.mellaro.R.layout.activity_edit_info
    }

    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.ivHeader).setOnClickListener {
            PhotoPicker.pick(this, 1, object : SelectResultListener {
                override fun selectResult(it: ArrayList<MediaData>) {
                    findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI("file://" + it[0].path)
                    // upload the picked picture and remember its remote url for submit
                    presenter?.run {
                        uploadPic(this@EmployeeEditInfoAct, File(it[0].path)) {
                            headUrl = it
                        }
                    }
                }
            })
        }
        findViewById<EditText>(R.id.etName).apply {
            visibility = View.GONE
        }
        findViewById<Button>(R.id.btnSubmit)
            .setOnClickListener {
                presenter?.run {
                    // The null first argument means no name is sent, only the avatar url.
                    editEmployeeInfo(null, headUrl) { _, _ ->
                        AccountManager.getInstance().run {
                            val model = personalInfo
                            // An empty or null url leaves the cached avatar as it was; assigning
                            // personalInfo back stores the updated model in the account manager.
                            if (!headUrl.isNullOrEmpty()) {
                                model.headImgUrl = headUrl
                            }
                            personalInfo = model
                        }
                        showNotice(getString(com.im.mellaro.R.string.act_edit_info_suc))
                        finish()
                    }
                }
            }


    }

    override fun initPresenter() {
        presenter = EditInfoPresenter(HttpModel(this))
    }
}
