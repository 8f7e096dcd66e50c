/*
 * toString returns branchName, so lists and adapters show the branch name.
 */
package com.mellaro.merchant.android.dealer.bean

data class BranchBank(val branchName: String) {
    override fun toString() = branchName
}
