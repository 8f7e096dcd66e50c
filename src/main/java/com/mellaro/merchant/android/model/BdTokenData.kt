/*
 * Nullable holder for a parsed token answer: only accessToken and expiresIn are mapped, to
 * access_token and expires_in, the other four fields carry no SerializedName, and a key that
 * matches no field leaves nothing set.
 */
package com.mellaro.merchant.android.model

import com.google.gson.annotations.SerializedName

/**
 * 百度token信息
 */
data class BdTokenData(
    @SerializedName("access_token") var accessToken: String?,
    @SerializedName("expires_in") var expiresIn: Int?,
    var refreshToken: String?,
    var scope: String?,
    var sessionKey: String?,
    var sessionSecret: String?
) {
    /**
     * Labels the output BdTokenData with snake_case names, and every token and secret is printed
     * as stored.
     */
    override fun toString(): String {
        return "BdTokenData(access_token=$accessToken, expires_in=$expiresIn, refresh_token=$refreshToken, scope=$scope, session_key=$sessionKey, session_secret=$sessionSecret)"
    }
}
