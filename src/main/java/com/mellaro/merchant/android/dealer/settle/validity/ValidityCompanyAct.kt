/*
 * Collects company verification data for submission. Each of three image views opens a
 * single-photo picker, shows the chosen file, uploads it, stores the returned URL in subjectInfo,
 * and then runs a recognition call whose result pre-fills the matching text fields. The submit
 * button checks the uploaded URLs and the text fields in a fixed order and stops at the first gap
 * with a notice. Otherwise it copies the field text into subjectInfo and sends it through the
 * presenter. When the submit callback runs, the account is marked authenticated and the screen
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
import com.mellaro.merchant.android.dealer.settle.validity.ValidityContract.ValiditySubmitPresenter
import com.mellaro.merchant.android.dealer.settle.validity.ValidityContract.ValidityView
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectResultListener
import java.io.File

class ValidityCompanyAct : BaseMvpActivity<ValiditySubmitPresenter, ValidityView>(), ValidityView {

    /**
     * Shared state written from three places: upload callbacks set the URLs, recognition callbacks
     * set the first text values, and the submit handler overwrites those values with whatever text
     * the user left in the fields.
     */
    var subjectInfo = ValiditySubmitInfo()
    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setOnClickListener {
            PhotoPicker.pick(this, 1, object : SelectResultListener {
                override fun selectResult(it: ArrayList<MediaData?>) {
                    val licence = findViewById<SimpleDraweeView>(R.id.ivBusinessLicence)
                    licence.setImageURI("file://${it[0]!!.path}")
                    // The upload callback's value is the remote URL. It is stored before
                    // recognition starts, so the licence counts as uploaded even if recognition
                    // returns nothing.
                    presenter?.uploadPic(this@ValidityCompanyAct, File(it[0]!!.path)) {
                        subjectInfo.licenseUrl = it
                        presenter?.getLicenceInfo(this@ValidityCompanyAct, it) {
                            // When wordsResult is null the text fields are left as they were, and
                            // the user must type the values.
                            it.wordsResult?.let { data ->
                                subjectInfo.licenseNumber = data.creditCode?.words
                                findViewById<EditText>(R.id.etLicenceCode)?.setText(subjectInfo.licenseNumber)
                                subjectInfo.legalPerson = data.legalPerson?.words
                                findViewById<EditText>(R.id.etLicenceOwner)?.setText(subjectInfo.legalPerson)
                            }
                        }
                    }
                }

            })
        }
        findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setOnClickListener {
            PhotoPicker.pick(this, 1, object : SelectResultListener {
                override fun selectResult(it: ArrayList<MediaData?>) {
                    val front = findViewById<SimpleDraweeView>(R.id.ivIdCardFront)
                    front.setImageURI("file://${it[0]!!.path}")
                    presenter?.uploadPic(this@ValidityCompanyAct, File(it[0]!!.path)) {
                        subjectInfo.idCardUrl = it
                        // The front side uses getIDCardInfo's default side; the back picker
                        // passes "back".
                        presenter?.getIDCardInfo(this@ValidityCompanyAct, it) {
                            // Unlike the licence branch, missing words become empty strings here,
                            // so the ID fields are cleared rather than given null.
                            it.wordsResult?.let { data ->
                                subjectInfo.idCardNumber = data.idNumber?.words.orEmpty()
                                findViewById<EditText>(R.id.etCardNo).setText(subjectInfo.idCardNumber)
                                subjectInfo.idCardName = data.name?.words.orEmpty()
                                findViewById<EditText>(R.id.etCardName).setText(subjectInfo.idCardName)
                            }
                        }
                    }
                }
            })
        }
        findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setOnClickListener {
            PhotoPicker.pick(this, 1, object : SelectResultListener {
                override fun selectResult(it: ArrayList<MediaData?>) {
                    val back = findViewById<SimpleDraweeView>(R.id.ivIdCardBack)
                    back.setImageURI("file://${it[0]!!.path}")
                    presenter?.uploadPic(this@ValidityCompanyAct, File(it[0]!!.path)) {
                        subjectInfo.idCardNationalUrl = it
                        // The back-side URL goes into idCardNationalUrl. Its recognition result
                        // supplies the issue and expiry dates, which fill the two date fields.
                        presenter?.getIDCardInfo(this@ValidityCompanyAct, it, id_card_side = "back") {
                            it.wordsResult?.let { data ->
                                subjectInfo.cardPeriodBegin = data.issueDate?.words.orEmpty()
                                findViewById<EditText>(R.id.etCardUsedDate).setText(subjectInfo.cardPeriodBegin)
                                subjectInfo.cardPeriodEnd = data.expiryDate?.words.orEmpty()
                                findViewById<EditText>(R.id.etCardUnUsedDate).setText(subjectInfo.cardPeriodEnd)
                            }
                        }
                    }
                }
            })
        }
        // date inputs get '-' separators inserted while typing
        EditTextFormatter.addSeparator(findViewById<EditText>(R.id.etCardUnUsedDate), 11, '-', intArrayOf(4, 7, 10))
        EditTextFormatter.addSeparator(findViewById<EditText>(R.id.etCardUsedDate), 11, '-', intArrayOf(4, 7, 10))
        // Checks run in this order: licence image, licence code, legal person, ID front image, ID
        // back image, name, number, start date, end date. Only the first missing item is reported,
        // and each empty text field reports its own hint text as the notice.
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            if (subjectInfo.licenseUrl.isNullOrEmpty()) {
                showNotice(getString(R.string.act_spst_licence_empty_tip))
                return@setOnClickListener
            }
            findViewById<EditText>(R.id.etLicenceCode).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                // The typed text replaces any recognized value, so manual corrections made after
                // recognition are what get submitted.
                subjectInfo.licenseNumber = it.text.toString()
            }

            findViewById<EditText>(R.id.etLicenceOwner).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                subjectInfo.legalPerson = it.text.toString()
            }
            // The ID image checks come after the licence text checks, so a missing ID photo is
            // reported only once the licence section is complete.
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
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                subjectInfo.idCardName = it.text.toString()
            }
            findViewById<EditText>(R.id.etCardNo).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                subjectInfo.idCardNumber = it.text.toString()
            }
            findViewById<EditText>(R.id.etCardUsedDate).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                subjectInfo.cardPeriodBegin = it.text.toString()
            }
            findViewById<EditText>(R.id.etCardUnUsedDate).let {
                if (it.text.isNullOrEmpty()) {
                    showNotice(it.hint.toString())
                    return@setOnClickListener
                }
                subjectInfo.cardPeriodEnd = it.text.toString()
            }
            // The subjectInfo sent here holds the URLs from the upload callbacks and the text
            // fields as they were read just above.
            presenter?.submitValidity(subjectInfo) {
                showNotice(getString(R.string.act_validity_success_tip))
                AccountManager.getInstance().apply {
                    // The modified object is assigned back to personalInfo, so the change goes
                    // through that property's setter rather than only mutating the object in
                    // place.
                    personalInfo = personalInfo.apply {
                        authentication = true
                    }
                }
                // The activity closes only inside this callback. If the callback is never invoked,
                // the user stays on the form with their input intact.
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_validity_company
    }

    override fun initPresenter() {
        // The presenter is created here, and the view calls it through presenter?., so any call
        // made while it is still null is skipped without error.
        presenter = EnterpriseValidityPresenter(HttpModel(this))
    }
}
