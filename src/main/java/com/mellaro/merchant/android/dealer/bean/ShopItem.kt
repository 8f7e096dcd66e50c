/*
 * Holds one dealer's shop record with its merchant's details nested inside; every property is
 * mutable and defaulted, so either class can be built with no arguments.
 */
package com.mellaro.merchant.android.dealer.bean

data class ShopItem(var createTime: String = "",
                    var dealerId: String = "",
                    var earnings: Double = 0.0,
                    var employeeId: String = "",
                    var inWay: String = "",
                    var merchantId: String = "",
                    var merchantInfo: MerchantInfo = MerchantInfo(),
                    var serviceChargeRate: Int = 0) {

    /**
     * The default instance means a no-argument ShopItem never holds a null merchantInfo.
     */
    data class MerchantInfo(var completeInfo: String = "",
                            var completeStatus: Int = 0,
                            var contactsMobile: String = "",
                            var expirationDay: String = "",
                            var expirationTime: String = "",
                            var industryId: String = "",
                            var industryName: String = "",
                            var logoPic: String = "",
                            var merchantId: String = "",
                            var nickName: String = "",
                            var status: Int = 0) {

        /**
         * Only 1 yields the in-progress label; 0 and every other value, for example 2, yield the
         * same not-complete text.
         */
        fun getCompleteStatusStr(): String =
            if (completeStatus == 0) "商户资料未完善" else if (completeStatus == 1) "商户资料完善中" else "商户资料未完善"
    }
}
