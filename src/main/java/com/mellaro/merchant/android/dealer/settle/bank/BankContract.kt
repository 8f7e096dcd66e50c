/*
 * Declares the view and presenter contract for the bank-account settlement screen: the presenter
 * fetches the branches where an account can be opened, loads the current account and submits
 * account data. Each result comes back through a caller-supplied lambda.
 */
package com.mellaro.merchant.android.dealer.settle.bank

import com.elmetec.live.common.fragment.FragmentContract
import com.mellaro.merchant.android.dealer.bean.BankInfo
import com.mellaro.merchant.android.dealer.bean.BranchBank
import com.mellaro.merchant.android.dealer.common.PicUploader
import com.mellaro.merchant.android.dealer.settle.validity.CardOcrApi

class BankContract {
    interface BankView : FragmentContract.View2

    /**
     * Any implementation must also meet CardOcrApi and PicUploader, so card recognition and
     * picture upload go through the same presenter.
     */
    interface BankPresenter : FragmentContract.Presenter<BankView>, CardOcrApi, PicUploader {

        /**
         * 获取当地可开户的支行信息
         */
        fun getBranchBankList(
            bankName: String,
            province: String?,
            callback: ((List<BranchBank>) -> Unit)? = null
        )

        /**
         * 提交审核[bankAccount]数据
         */
        fun saveBankAccount(bankAccount: BankInfo, block: () -> Unit)

        /**
         * 获取当前账户信息
         */
        fun loadBankAccount(block: (BankInfo) -> Unit)
    }
}
