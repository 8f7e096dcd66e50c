package com.mellaro.merchant.android.dealer.bean

/**
 * 佣金列表接口列表项
 */
data class DealerItemIndirect(
    // 经销商ID
    val dealerId: String,
    // 下级经销商数
    val getDealerCount: String,
    // 招募商家数
    val getMerchantCount: String,
    // 经销商头像链接
    val headImgUrl: String,
    // 经销商昵称
    val nickName: String,
    // 所属商家ID
    val toMerchantId: String,
    val createTime: String,
    val expirationTime: String,
    val earnings: String,
    val earningsSourceName: String,
    val earningsSourceType: String,
    val phoneNumber:String
)
