/*
 * Collects a person's ID card photos and details and submits them for verification. Tapping either
 * card image picks one photo, previews it, uploads it through the presenter, stores the returned
 * URL in subjectInfo, then runs card recognition on that URL to prefill name and number from the
 * front or validity dates from the back. On start, previously saved details are fetched and shown
 * in the views only. Submit checks both URLs and the four text fields in order, copies the field
 * text into subjectInfo, and on success marks the cached personal info as authenticated and
 * closes.
 */
package com.mellaro.merchant.android.dealer.settle.validity

import android.widget.Button
import android.widget.EditText
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.EditTextFormatter
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.ValiditySubmitInfo
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.model.BdIdCardData
import com.rain.photopicker.PhotoPicker
import java.io.File

class ValidityPersonalAct : BaseMvpActivity<PersonalValidityContract.ValidityPresenter, PersonalValidityContract.ValidityView>(),
    PersonalValidityContract.ValidityView {
    /**
     * State shared by the upload callbacks and the submit handler. The two image URLs are set only
     * by uploads in this session, not by fetchDetail, so submit passes its URL checks only after
     * both sides are uploaded. The four text values are overwritten from the EditTexts at submit,
     * so recognized values serve only as prefill.
     */
    var subjectInfo = ValiditySubmitInfo()
    override fun initData() {
        super.initData()
        presenter?.fetchDetail {
            findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setImageURI(it.idCardUrl)
            findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setImageURI(it.idCardNationalUrl)
            findViewById<EditText>(R.id.etCardName).setText(it.idCardName)
            findViewById<EditText>(R.id.etCardNo).setText(it.idCardNumber)
            findViewById<EditText>(R.id.etCardUsedDate).setText(it.cardPeriodBegin)
            findViewById<EditText>(R.id.etCardUnUsedDate).setText(it.cardPeriodEnd)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setOnClickListener {
            // Asks for one photo; the callback reads only the first entry of the result.
            PhotoPicker.pick(this, 1) {
                findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setImageURI("file://${it[0].path}")
                presenter?.uploadPic(this, File(it[0].path)) { url: String ->
                    subjectInfo.idCardUrl = url
                    // Recognition starts only once the upload has returned a URL. If wordsResult
                    // is null, nothing changes and the user types the values. A missing single
                    // field becomes an empty string through orEmpty.
                    presenter?.getIDCardInfo(this, url) { data: BdIdCardData ->
                        if (data.wordsResult != null) {
                            subjectInfo.idCardNumber = data.wordsResult?.idNumber?.words.orEmpty()
                            findViewById<EditText>(R.id.etCardNo).setText(subjectInfo.idCardNumber)
                            subjectInfo.idCardName = data.wordsResult?.name?.words.orEmpty()
                            findViewById<EditText>(R.id.etCardName).setText(subjectInfo.idCardName)
                        }
                    }
                }
            }
        }
        findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setOnClickListener {
            PhotoPicker.pick(this, 1) {
                findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setImageURI("file://${it[0].path}")
                presenter?.uploadPic(this, File(it[0].path)) { url: String ->
                    subjectInfo.idCardNationalUrl = url
                    // The "back" side makes recognition read the issue and expiry dates, which
                    // fill the start and end period fields.
                    presenter?.getIDCardInfo(this, url, id_card_side = "back") { data: BdIdCardData ->
                        if (data.wordsResult != null) {
                            subjectInfo.cardPeriodBegin = data.wordsResult?.issueDate?.words.orEmpty()
                            findViewById<EditText>(R.id.etCardUsedDate).setText(subjectInfo.cardPeriodBegin)
                            subjectInfo.cardPeriodEnd = data.wordsResult?.expiryDate?.words.orEmpty()
                            findViewById<EditText>(R.id.etCardUnUsedDate).setText(subjectInfo.cardPeriodEnd)
                        }
                    }
                }
            }
        }
        // Date inputs: insert '-' separators while typing
        EditTextFormatter.addSeparator(findViewById(R.id.etCardUnUsedDate), 11, '-', arrayOf(4, 7, 10).toIntArray())
        // Both date fields get identical settings, so start and end share one format.
        EditTextFormatter.addSeparator(findViewById(R.id.etCardUsedDate), 11, '-', arrayOf(4, 7, 10).toIntArray())
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Checks run in a fixed order (front image, back image, name, number, start date, end
            // date). The first failure shows a notice and stops the handler, so only one problem
            // is reported per tap.
            if (subjectInfo.idCardUrl.isNullOrEmpty()) {
                showNotice(getString(R.string.act_spst_idcard_front_empty_tip))
                return@setOnClickListener
            }
            if (subjectInfo.idCardNationalUrl.isNullOrEmpty()) {
                showNotice(getString(R.string.act_spst_idcard_back_empty_tip))
                return@setOnClickListener
            }
            findViewById<EditText>(R.id.etCardName).let {
                if (it.text.isNullOrEmpty()) {
                    // The field's hint text doubles as the error message, so each hint must read
                    // as a prompt.
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                } else {
                    subjectInfo.idCardName = it.text.toString()
                }
            }
            findViewById<EditText>(R.id.etCardNo).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                } else {
                    subjectInfo.idCardNumber = it.text.toString()
                }
            }
            findViewById<EditText>(R.id.etCardUsedDate).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                } else {
                    subjectInfo.cardPeriodBegin = it.text.toString()
                }
            }
            findViewById<EditText>(R.id.etCardUnUsedDate).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                } else {
                    subjectInfo.cardPeriodEnd = it.text.toString()
                }
            }

            // The success callback shows a notice, updates the cached account, then closes the
            // screen.
            presenter?.submit(subjectInfo) {
                showNotice(getString(R.string.act_validity_success_tip))
                // Reads the cached personal info, sets its authentication flag, and writes it
                // back.
                AccountManager.getInstance().setPersonalInfo(AccountManager.getInstance().getPersonalInfo().apply {
                    this.authentication = true
                })
                finish()
            }
        }
    }

    override fun initPresenter() {
        // Must run before initData and initView use presenter. Otherwise their presenter?. calls
        // silently do nothing.
        presenter = PersonalValidityPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        // This layout must contain every view id looked up above.
        return R.layout.activity_validity_personal

    }
}
