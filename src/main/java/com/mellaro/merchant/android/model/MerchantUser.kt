/*
 * Holds a merchant account that Gson fills, where the SerializedName alternates let either key
 * spelling land in the same field; it is Serializable so the object can be passed or stored whole.
 * The selected store is taken from hotelList on first read. Each store change or logo change is
 * saved back through AccountManager.setStoreInfo. currHotelId follows currHotel's storeName, so
 * the two stay in step whichever one is read first.
 */
package com.mellaro.merchant.android.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager
import java.io.Serializable

class MerchantUser : Serializable {
    var userId: Long = 0 //用户id
    var supplierId: String? = null
    var marchantId: Long = 0
        private set
    var id: Long = 0
        private set
    /**
     * Kept private behind explicit accessors so that both Int and Long values can be assigned.
     */
    private var marchantType: Long = 0
    var status = 1
    var productId = 1


    var registeredType = 1

    var completeStatus = 0
    var completeInfo: String? = null

    var isOnSubUser //是否是子用户 ,0是主用户，1是子用户
            = 0

    // 为空时返回字符串 "null"
    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    var inviteCode: String? = null
        get() = field.toString()
        private set

    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null
    var authInfo: AuthInfo? = null
    var userName: String? = null

    var legalPerson: String? = null
        private set

    var isDistribution = 0

    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null
    var headImg: String? = null
    var sjToken: String? = null
    var jwt: String? = null
    /**
     * The getter returns appletName whenever it is non-null, so a stored nickname only shows when
     * there is no applet name.
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
        get() = appletName ?: field
    private var businessModel = ""
    var sex = 1
    /**
     * Evaluated once when the object is built, while sex still holds its initial value of 1; later
     * assignments to sex do not recompute it.
     */
    var sexStr: String = if (sex == 1) "男" else "女"
    var phoneNumber: String? = null
    var originalId: String? = null
    var password: String? = null
    var avatar: String? = null
    var appletName: String? = null
    var logoPic: String? = null
    var brief: String? = null
        private set
    var concerns = 0
        private set
    var admin = false
    var uniqueId: String? = null
        private set
    var countVisitor = 0
        private set
    var openingTime: String? = null
    var closingTime: String? = null
    var auditDateState = 0
    var state = 0
    var unionid: String? = null
    var addTime: String? = null
    var address: String? = null
    var wxApplet: AppletInfo? = null
    var skinId = 0
    var coverImg: String? = null
    var backgroundPicture: String? = null
    var business = 0
    var community = 0
    var expirationTime: String? = null
    var homeImgUuid: String? = null
        private set
    var openId: String? = null
    var homeImg: String? = null
    var expirationDay = 0
    var businessCode: String? = null
        private set
    var shopTemplateId: Long = 0
    var openAuth = 0
    var distribuAudit = 0
    var entirelyAddress: String? = null
        private set
    var contactsMobile: String? = null
        private set
    var telephone: String? = null
        private set
    var platformTelephone: String? = null
    var distribuNumber = 0
    var mainBusinessModel: String? = null

    var currHotel: StoreInfo? = null
        get() {
            // When no store is selected, the first hotelList entry is cached; for example, with
            // hotelList [A, B] the getter stores and returns A. With an empty list, each read
            // returns a new, uncached StoreInfo, so the getter never yields null.
            if (field == null && hotelList != null && !hotelList!!.isEmpty()) {
                field = hotelList!![0]
            }
            return field ?: StoreInfo()
        }
        set(value) {
            // A null assignment is ignored and the previous store is kept.
            if (value == null) return
            currHotelId = value.storeName
            field = value
            // This runs after the field is updated, so the saved account already holds the new
            // store.
            AccountManager.getInstance().setStoreInfo(this)
        }
    var hotelList: ArrayList<StoreInfo>? = null
        get() = field ?: ArrayList()
    var merchantTypeId: Long = 0

    var currHotelId: String? = null
        get() {
            // Because currHotel never reads as null, an empty id is always refilled from the store
            // name; a null name gives "".
            if (TextUtils.isEmpty(field) && currHotel != null) {
                field = currHotel!!.storeName
            }
            return field ?: ""
        }
    var shippingAddressStr: String? = null
    var associationTemplates: String? = null

    /**
     * Prefers logoPic, and falls back to headimgurl only when logoPic is null.
     */
    val avatarUrl: String?
        get() = logoPic ?: headimgurl

    val isOwnerUser: Boolean
        get() = isOnSubUser == 0

    fun getMarchantType(): Long {
        return marchantType
    }

    /**
     * Widens the Int to Long, so it stores the same value as the Long overload.
     */
    fun setMarchantType(type: Int) {
        marchantType = type.toLong()
    }

    fun setMarchantType(marchantType: Long) {
        this.marchantType = marchantType
    }

    fun getBusinessModel(): String {
        return businessModel
    }

    fun setBusinessModel(businessModel: String) {
        this.businessModel = businessModel
    }

    /**
     * If no store exists, the logo is set on a throwaway StoreInfo from the currHotel getter, and
     * the account is still saved.
     */
    fun setCurrentHotelLogo(logo: String?) {
        currHotel?.logo = logo
        AccountManager.getInstance().setStoreInfo(this)
    }
}
