/*
 * Models a supplier account as mutable data classes whose properties all have defaults, so an
 * instance can be built with no arguments and filled in field by field. The account nests one
 * merchant apply record, one logistics record and a list of addresses.
 */
package com.mellaro.merchant.android.model

/**
 * Only token is nullable, yet it defaults to an empty string. copy() is shallow, so a copied
 * account shares its nested apply info, logistics object and address list with the original.
 */
data class SupplierAccount(
    // 代理商登录TOKEN
    var token: String? = "",
    // 联系方式
    var contactNumber: String = "",
    // 合作方式及分成比例
    var cooperationIntro: String = "",
    // 创建时间
    var createTime: String = "",
    // 行业ID
    var industryId: String = "",
    // 行业名称
    var industryName: String = "",
    // 是否绑定了商家
    var isBinding: Boolean = false,
    // 商家和代理商是否关联
    var isRelevancy: Boolean = false,
    // 代理商等级
    var levelId: Int = 0,
    // 商家进件申请信息
    var mchidApplyInfo: MerchantApplyInfo = MerchantApplyInfo(),
    // 商家ID
    var merchantId: String = "",
    // 门店地址
    var storeAddress: String = "",
    // 代理商物料收货地址数据集合
    var supplierAddressList: List<SupplierAddress> = emptyList(),
    // 代理商ID
    var supplierId: String = "",
    // 代理商Logo
    var supplierLogo: String = "",
    // 代理商名称
    var supplierName: String = "",
    // 代理商支持的物流方式
    var supplierSupportLogistics: SupplierSupportLogistics = SupplierSupportLogistics(),
) {
    data class MerchantApplyInfo(
        // 商家申请状态
        var applymentState: Int = 0,
        // 资料完善情况
        var completeStatus: Int = 0,
        // 未完善项信息
        var completeInfo: String = "",
        // 业务申请信息提示状态描述
        var applymentStateMsg: String = ""
    )

    /**
     * Latitude and longitude are held as strings, so callers must parse them before any
     * arithmetic.
     */
    data class SupplierAddress(
        // 详细地址
        var address: String = "",
        // 地址ID
        var addressId: String = "",
        // 区名称
        var area: String = "",
        // 区ID
        var areaId: String = "",
        // 市名称
        var city: String = "",
        // 市ID
        var cityId: String = "",
        // 联系方式
        var contactNumber: String = "",
        // 联系人
        var contacts: String = "",
        // 创建时间
        var createTime: String = "",
        // 纬度
        var latitude: String = "",
        // 经度
        var longitude: String = "",
        // 省名称
        var province: String = "",
        // 省ID
        var provinceId: String = "",
        // 该地址使用范围
        var scope: String = "",
    )

    /**
     * Each option is an independent flag, so any combination, including none, can be set.
     */
    data class SupplierSupportLogistics(
        // 支持送货上门
        var delivery: Boolean = false,
        // 支持快递发货
        var express: Boolean = false,
        // 支持门店自提
        var selfPickUp: Boolean = false,
    )
}
