/*
 * Holds a merchant's profile, store selection and tokens as a Serializable object that Gson can
 * fill, with several fields accepting alternate JSON keys. The current store is derived lazily
 * from hotelList and mirrored into currHotelId through its storeName. Changing the store, or
 * calling setCurrentHotelLogo, hands this whole object to AccountManager as its userInfo. Several
 * getters return fallbacks instead of stored values, such as nickName preferring appletName and
 * avatarUrl preferring logoPic.
 */
package com.mellaro.merchant.android.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager
import java.io.Serializable

/**
 * 实体对象
 */
class Merchant : Serializable {
    var addTime: String? = null

    /**
     * 地址
     */
    var address: String? = null

    /**
     * 是否管理员
     */
    var admin = false

    /**
     * 小程序名称
     */
    var appletName: String? = null

    /**
     * 关联模板
     */
    var associationTemplates : String? = null

    /**
     * 资质审核状态
     */
    var auditDateState = 0

    /**
     * 认证信息
     */
    var authInfo: AuthInfo? = null

    /**
     * 头像
     */
    var avatar: String? = null

    /**
     * 背景图
     */
    var backgroundPicture: String? = null
    var brief: String? = null
        /**
         * Private setters like this one block assignment from other Kotlin code, yet Gson still
         * fills the backing field by reflection.
         */
        private set
    var business = 0

    var businessCode: String? = null
        private set

    /**
     * 打烊时间
     */
    var closingTime: String? = null

    var community = 0
    var completeInfo : String? = null
    var completeStatus = 0

    /**
     * 关注小程序
     */
    var concerns = 0
        private set
    var contactsMobile: String? = null
        private set

    /**
     * 访问人数
     */
    var countVisitor = 0
        private set

    /**
     * 店铺封面
     */
    var coverImg: String? = null

    /**
     * 当前选中的门店
     * 未选中时取门店列表中的第一个
     */
    var currHotel: StoreInfo? = null
        get() {
            // Local copy so the nullable hotelList property is read once and smart casts apply.
            val hotelList = hotelList
            // With nothing selected, the first store becomes the selection and stays in the field;
            // stores [A, B] with none chosen yield A on this and later reads.
            if (field == null && hotelList != null && !hotelList.isEmpty()) {
                field = hotelList[0]
            }
            // An empty list leaves the field null, so each read returns a new blank StoreInfo that
            // is not kept.
            return if (field == null) StoreInfo() else field
        }
        set(currHotel) {
            // Null assignments are ignored, so the selection cannot be cleared through this
            // setter.
            if (null == currHotel) {
                return
            }
            // currHotelId takes the store's storeName before the new store is kept.
            currHotelId = currHotel.storeName
            field = currHotel
            // Every store change pushes this whole merchant to AccountManager as userInfo.
            AccountManager.getInstance().userInfo = this
        }

    var currHotelId: String? = null
        get() {
            // An empty value is backfilled from the current store's storeName and kept in the
            // field.
            if (TextUtils.isEmpty(field) && null != currHotel) {
                field = currHotel!!.storeName
            }
            // Reads never return null: a null or empty value comes back as "".
            return if (TextUtils.isEmpty(field)) "" else field
        }

    var distribuAudit = 0

    /**
     * 分销数量
     */
    var distribuNumber = 0

    /**
     * 详细地址
     */
    var entirelyAddress: String? = null
        private set

    /**
     * 剩余天数
     */
    var expirationDay = 0

    /**
     * 到期时间
     */
    var expirationTime: String? = null
    var headImg: String? = null
    /**
     * Gson reads this from headimgurl, or from headImgUrl when that key is used instead.
     */
    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null
    var homeImg: String? = null
    var homeImgUuid: String? = null
        private set

    /**
     * 商户id
     */
    var id: Long = 0
        private set

    /**
     * 邀请码
     */
    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    var inviteCode: String? = null
        get() = field.toString()
        private set
    var isDistribution = 0
    var isOnSubUser = 0

    var jwt: String? = null

    /**
     * 法人/ 负责人
     */
    var legalPerson: String? = null
        private set
    var logoPic: String? = null
    var mainBusinessModel: String? = null
    var marchantId: Long = 0
        private set

    /**
     * 商户服务类型包括会员类型
     */
    var marchantType: Long = 0

    /**
     * 商户类型id
     */
    var merchantTypeId: Long = 0

    /**
     * Deserialized from nickName or nickname; reads return appletName instead whenever appletName
     * is non-null.
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
        get() = if (appletName != null) appletName else field

    /**
     * 是否开通免认证
     */
    var openAuth = 0
    var openId: String? = null
    var openingTime: String? = null
    var originalId: String? = null

    var password: String? = null
    var phoneNumber: String? = null
    var platformTelephone: String? = null

    var productId = 1

    /**
     * 注册类型
     */
    var registeredType = 1

    var sex = 1

    /**
     * 性别string
     */
    var sexStr = if (sex == 1) "男" else "女"
    var shippingAddressStr: String? = null
    var shopTemplateId: Long = 0

    var sjToken: String? = null

    var skinId = 0

    var state = 0

    /**
     * 商户状态
     */
    var status = 1
    var supplierId: String? = null

    /**
     * 登录用户的手机号
     */
    var telephone: String? = null
        private set

    /**
     * Gson accepts either token or fxToken on input; output always uses the name token.
     */
    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null
    var unionid: String? = null

    var uniqueId: String? = null
        private set

    var userId: Long = 0
    var userName: String? = null

    var wxApplet: AppletInfo? = null

    /**
     * 商户商业模式
     */
    var businessModel: String = ""

    //非子账号即为主账号
    val isOwnerUser: Boolean
        get() = isOnSubUser == 0

    /**
     * logoPic wins when non-null; otherwise headimgurl is returned, which may itself be null.
     */
    val avatarUrl: String?
        get() = if (logoPic == null) headimgurl else logoPic

    //设置当前门店的logo并保存
    fun setCurrentHotelLogo(logoPic: String?) {
        if (currHotel != null) {
            currHotel!!.city = logoPic
        }
        // Hands this merchant back to AccountManager as userInfo, as the currHotel setter does.
        AccountManager.getInstance().userInfo = this
    }

    /**
     * 设置 商户服务类型包括会员类型
     */
    fun setMarchantType(i: Int) {
        // Widens the Int into the Long field, so 3 becomes 3L.
        marchantType = i.toLong()
    }

    /**
     * A null field yields a fresh empty list on each read, and that list is not stored back.
     */
    var hotelList: ArrayList<StoreInfo>? = null
        get() = if (field == null) ArrayList() else field
}
