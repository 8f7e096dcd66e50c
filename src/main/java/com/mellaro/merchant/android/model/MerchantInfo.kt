/*
 * Holds a merchant account profile that is Serializable and filled from JSON by Gson, where the
 * alternate serialized names accept two spellings of a key. Several getters derive or default
 * their values: nickName prefers appletName, currHotel falls back to the first hotelList entry or
 * a new StoreInfo, and currHotelId falls back to the current store's storeName. Setting currHotel
 * or the store logo also saves the whole object through AccountManager.setCompanyInfo.
 */
package com.mellaro.merchant.android.model

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager

import java.io.Serializable

class MerchantInfo : Serializable {
    var id: Long = 0
        private set
    var marchantId: Long = 0
        private set
    /**
     * On read, any non-null appletName overrides the stored nick name.
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
        get() = appletName ?: field
    var merchantTypeId: Long = 0
    var userId: Long = 0
    var openId: String? = null
    var headImg: String? = null
    /**
     * avatarUrl reads this before headimgurl and never reads avatar.
     */
    var logoPic: String? = null
    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null
    var avatar: String? = null

    /**
     * 获取用户头像
     *
     * @return 用户头像
     */
    val avatarUrl: String?
        get() = logoPic ?: headimgurl
    var address: String? = null
    var entirelyAddress: String? = null
        private set
    var phoneNumber: String? = null
    var legalPerson: String? = null
        private set
    var userName: String? = null
        get() = field
        set(value) {
            field = value
        }
    var password: String? = null
    var admin = false
    var concerns = 0
        private set
    var brief: String? = null
        private set
    var telephone: String? = null
        private set
    var contactsMobile: String? = null
        private set
    var associationTemplates: String? = null
    var community = 0
    var skinId = 0
    var wxApplet: AppletInfo? = null
    var productId = 1
    var appletName: String? = null
    var addTime: String? = null
    var expirationDay = 0
    var status = 1
    var isDistribution = 0
    var platformTelephone: String? = null
    var countVisitor = 0
        private set
    var isOnSubUser = 0//是否为子账号 : 0 不是；1 是
    var uniqueId: String? = null
        private set
    var jwt: String? = null
    var shopTemplateId: Long = 0
    var closingTime: String? = null
    var marchantType = 0L
    var openingTime: String? = null
    var openAuth = 0

    // 为空时取当前门店的值
    var currHotelId: String? = null
        get() {
            // The store name is copied into the field on the first empty read, so later store
            // changes only show once the id is empty again; a null id reads as "".
            if (TextUtils.isEmpty(field)) {
                field = currHotel?.storeName
            }
            return field ?: ""
        }

    // 未设置时默认取列表中的第一个门店
    var currHotel: StoreInfo? = null
        get() {
            // hotelList's getter never returns null, so only emptiness decides whether the first
            // store is cached.
            val list = hotelList

            if ((field == null) && (list != null && list.isNotEmpty())) {
                field = list[0]
            }

            // With no stores, each read returns a new StoreInfo that is not stored.
            return field ?: StoreInfo()
        }

        set(value) {
            // A null value is ignored, and the id is updated before the field, after which the
            // profile is saved.
            if (value == null) return
            currHotelId = value.storeName
            field = value
            AccountManager.getInstance().setCompanyInfo(this)
        }

    /**
     * Writes imageUrl into the current store's city property, then saves the profile even if that
     * store was a new placeholder.
     */
    fun setCurrentHotelLogo(imageUrl: String?) {
        currHotel?.let {
            it.city = imageUrl
        }
        AccountManager.getInstance().setCompanyInfo(this)
    }

    var unionid: String? = null
    var state = 0
    var businessModel = ""
    var completeInfo: String? = null
    var completeStatus = 0
    var mainBusinessModel: String? = null
    var businessCode: String? = null
        private set
    var sex = 1
    /**
     * This is computed once from the default sex of 1, so it does not follow later changes to sex.
     */
    var sexStr = if (sex == 1) "男" else "女"
    var business = 0
    var shippingAddressStr: String? = null
    var supplierId: String? = null

    fun setMarchantType(type: Int) {
        marchantType = type.toLong()
    }

    var registeredType = 1//注册类型

    // 未设置时返回 "null"
    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    var inviteCode: String? = null
        get() = field.toString()
        private set

    /**
     * 是否为主用户
     *
     * @return true：主用户；false：子用户
     */
    val isOwnerUser: Boolean
        get() = isOnSubUser == 0

    var expirationTime: String? = null
    var coverImg: String? = null
    var backgroundPicture: String? = null
    var homeImgUuid: String? = null
        private set
    var homeImg: String? = null
    var auditDateState: Int = 0
    var sjToken: String? = null

    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null

    var authInfo: AuthInfo? = null

    /**
     * When the field is unset, each read returns a new empty list that is not stored.
     */
    var hotelList: ArrayList<StoreInfo>? = null
        get() = field ?: ArrayList()

    var distribuNumber: Int = 0
    var distribuAudit: Int = 0

    var originalId: String? = null
}
