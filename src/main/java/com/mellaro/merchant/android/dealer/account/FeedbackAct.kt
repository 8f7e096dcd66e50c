/*
 * Collects a feedback title and body and sends them through the presenter. The nine-grid view lets
 * the user pick images, and each picked path is added to the grid. Submit checks the title first,
 * then the content, and stops at the first empty one. The presenter reports success through
 * showFeedbackSuccess, which shows a notice and closes the screen.
 */
package com.mellaro.merchant.android.dealer.account

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.widget.MaxLengthEditText
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.bean.MediaData

class FeedbackAct : BaseMvpActivity<FeedbackContract.FeedbackPresenter, FeedbackContract.FeedbackView>(),
    FeedbackContract.FeedbackView, MaxLengthEditText.OnLenChangeListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        super.initView()
        findViewById<NineGridView>(R.id.nineGrid).apply {
            // The grid's add callback supplies max, which caps how many items the picker lets the
            // user choose.
            setNineAddCall { _, max ->
                com.rain.photopicker.PhotoPicker.pick(this@FeedbackAct, max, object : com.rain.photopicker.listener.SelectResultListener {
                    override fun selectResult(result: ArrayList<MediaData>) {
                        // Each picked item is mapped to its path before it is added to the grid.
                        this@apply.addImages(result.map { it.path })
                    }

                })
            }
        }

        // The keyboard opens on the title field, so typing starts there as soon as the screen
        // appears.
        KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.edt_title))
        findViewById<Button>(R.id.btn_feedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val title = findViewById<EditText>(R.id.edt_title).text.toString()
                if (TextUtils.isEmpty(title)) {
                    showNotice(getString(R.string.retail_feedback_title_tip))
                    return
                }
                // The body comes from the widget's editContent property rather than from a plain
                // EditText. An empty body is reported through showErrorCode with a string
                // resource, not through showNotice.
                val content = findViewById<MaxLengthEditText>(R.id.maxLengthView)!!.editContent
                if (TextUtils.isEmpty(content)) {
                    showErrorCode(R.string.retail_feedback_content_tip)
                    return
                }
                // There is no direct result here. Success comes back later through
                // showFeedbackSuccess.
                presenter?.submitFeedback(title, content)
            }
        })
    }

    /**
     * Length updates from the content widget are received but trigger no action.
     */
    override fun onLenChange(len: Int, max: Int) {

    }

    /**
     * 反馈成功
     */
    override fun showFeedbackSuccess() {
        showNotice(getString(R.string.retail_feedback_success))
        finish()
    }

    override fun initPresenter() {
        presenter = FeedbackPresenterImpl(HttpModel(this))
    }

}
