/*
 * Holds the result of an ID card image recognition as a Gson-mapped data class: the image
 * orientation, an image status code, a log id, a base64 portrait and the recognised fields with
 * their count.
 */
package com.mellaro.merchant.android.model

import com.google.gson.annotations.SerializedName

data class BdIdCardData(
    /**
     * 	检测图像的朝向：
     * -1：未定义，
     * 0：正向，
     * 1：逆时针90度，
     * 2：逆时针180度，
     * 3：逆时针270度
     */
    var direction: Int?,

    /**
     * 图像检测结果，normal-识别正常
     * reversed_side-身份证正反面颠倒
     *
     * non_idcard-上传的图片中不包含身份证
     * blurred-身份证模糊
     * other_type_card-其他类型证照
     * over_exposure-身份证关键字段反光或过曝
     * over_dark-身份证欠曝（亮度过低）
     * unknown-未知状态
     */
    var imageStatus: String?,

    var logId: Long?,

    /** 	身份证照片，图片base64值 */
    var photo: String?,
    @SerializedName("words_result") var wordsResult: IdCardWordsResult?,

    /** 识别结果数，表示words_result的键值对个数 */
    var wordsResultNum: Int?
) {
    override fun toString(): String {
        // The labels use snake_case keys rather than the property names, and the base64 photo is
        // printed in full, so the output grows with the image size.
        return "BdIDCardData(direction=$direction, image_status=$imageStatus, log_id=$logId, photo=$photo, words_result=$wordsResult, words_result_num=$wordsResultNum)"
    }
}
