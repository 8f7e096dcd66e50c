/*
 * Nullable holder for a parsed answer: wordsResult is read from the JSON key words_result, while
 * logId and wordsResultNum carry no SerializedName and keep their own names.
 */
package com.mellaro.merchant.android.model

import com.google.gson.annotations.SerializedName

data class BdLicenceData(
    var logId: Long?,
    @SerializedName("words_result") var wordsResult: LicenceWordsResult?,
    var wordsResultNum: Int?
) {
    /**
     * Labels the output BdLicenceData, using snake_case field names.
     */
    override fun toString(): String {
        return "BdLicenceData(log_id=$logId, words_result=$wordsResult, words_result_num=$wordsResultNum)"
    }
}
