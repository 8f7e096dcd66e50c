/*
 * A recommender application where every field is optional and userInfo defaults to an empty
 * UserInfo. RecommenderItem reuses that UserInfo.
 */
package com.mellaro.merchant.android.dealer.bean

data class RecommenderApply(
    val id: String = "",
    val userInfo: UserInfo = UserInfo(),
    val createTime: String? = null,
    val updateTime: String? = null,
    val rejectReason: String? = null
) {
    data class UserInfo(
        val nickName: String? = null,
        val phone: String? = null,
        val headImgUrl: String? = null
    )
}
