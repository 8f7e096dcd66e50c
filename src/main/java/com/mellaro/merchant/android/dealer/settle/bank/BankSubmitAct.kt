/*
 * Loads the saved bank account into the form on start and saves an edited one on submit, closing
 * the screen once the save succeeds. The card photo chain runs in three steps: upload, then
 * recognition, then field filling. The branch spinner is filled on demand from the typed bank name
 * and region. bankInfo and branches are the shared state between loading, the branch fetch and
 * submit.
 */
package com.mellaro.merchant.android.dealer.settle.bank

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.dealer.R
import com.mellaro.merchant.android.dealer.bean.BankInfo
import com.mellaro.merchant.android.dealer.bean.BranchBank
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.PhotoPicker
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import java.io.File

/**
 * Binds the bank account: the card photo is read by OCR into the number and bank, a branch is picked from the bank's list.
 */
class BankSubmitAct : BaseMvpActivity<BankContract.BankPresenter, BankContract.BankView>(), BankContract.BankView {
    /**
     * Holds the last loaded or submitted account; its branchName is the fallback when no fetched
     * branch is selected.
     */
    private var bankInfo = BankInfo()
    /**
     * Kept in the same order as the spinner items, so the spinner's selectedIndex indexes it;
     * empty until the branch button loads a list.
     */
    private var branches: List<BranchBank> = emptyList()

    override fun getLayoutId() = R.layout.activity_bank_submit

    override fun initPresenter() {
        presenter = BankPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.ivBankCard).setOnClickListener {
            PhotoPicker.pick(this, 1) {
                // Only the first picked photo is used. The calls nest, so recognition runs on the
                // uploaded URL and the fields are filled only after both replies arrive.
                presenter?.uploadPic(this, File(it[0].path)) { url ->
                    presenter?.getBankCardInfo(this, url) { card ->
                        findViewById<EditText>(R.id.etCardNo).setText(card.result?.bank_card_number)
                        findViewById<EditText>(R.id.etBankName).setText(card.result?.bank_name)
                    }
                }
            }
        }
        findViewById<Button>(R.id.btnBranch).setOnClickListener {
            // Sends whatever the bank name and region fields hold right now, so recognition or
            // typing has to come first.
            presenter?.getBranchBankList(text(R.id.etBankName), text(R.id.etRegion)) {
                branches = it
                findViewById<MaterialSpinner>(R.id.spBranch).setItems(it)
            }
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // Fields are checked in this order. The first empty field's hint is shown as the
            // notice and nothing is submitted. No branch is required.
            for (id in intArrayOf(R.id.etAccountName, R.id.etCardNo, R.id.etBankName, R.id.etRegion)) {
                if (text(id).isEmpty()) {
                    showNotice(findViewById<EditText>(id).hint.toString())
                    return@setOnClickListener
                }
            }
            // getOrNull gives null for any index outside the fetched list, for example when no
            // list has been fetched yet, and the loaded branchName is then kept.
            val branch = branches.getOrNull(findViewById<MaterialSpinner>(R.id.spBranch).selectedIndex)
            bankInfo = BankInfo(text(R.id.etAccountName), text(R.id.etCardNo), text(R.id.etBankName), text(R.id.etRegion), branch?.branchName ?: bankInfo.branchName)
            presenter?.saveBankAccount(bankInfo) {
                showNotice(getString(R.string.act_bank_submit_success_tip))
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        // bankInfo is replaced here so that a later submit without a fresh branch pick keeps this
        // saved branch name.
        presenter?.loadBankAccount {
            bankInfo = it
            findViewById<EditText>(R.id.etAccountName).setText(it.accountName)
            findViewById<EditText>(R.id.etCardNo).setText(it.bankCardNumber)
            findViewById<EditText>(R.id.etBankName).setText(it.bankName)
            findViewById<EditText>(R.id.etRegion).setText(it.regionName)
            // Shows the saved branch only as spinner text; branches stays empty, so on submit this
            // name is reused through bankInfo.
            findViewById<MaterialSpinner>(R.id.spBranch).text = it.branchName
        }
    }

    /**
     * Returns the current text of the EditText with the given id; the result is never null but may
     * be empty.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString()
}
