/*
 * Carries one ranking entry decoded by Gson; its counts arrive as strings, not numbers.
 */
package com.mellaro.merchant.android.dealer.bean

import com.google.gson.annotations.SerializedName

/**
 * headImgUrl is read from either a headImgUrl or a logoPic JSON key.
 */
data class RankItem(
        val dealerId: String,
        val getDealerCount: String,
        @SerializedName("headImgUrl", alternate = ["logoPic"])
        val headImgUrl: String,
        val nickName: String,
        val getMerchantCount: String,
        val toDealerId: String,
        val toMerchantId: String,
)
