/*
 * Label that a wheel picker can show by its labelText, compared and hashed by id alone.
 */
package com.mellaro.merchant.android.model

import java.io.Serializable

/**
 * 基础数据类型的标签
 */
data class BasicsLabel(
    var id: String = "",
    var labelText: String = "",
    var lableType: Int = 0,
    var isSelect: Boolean = false,
) : Serializable, Condition, cn.qqtheme.framework.entity.WheelItem {
    override fun equals(other: Any?): Boolean {
        if (other != null && other is BasicsLabel) {
            return other.id == this.id
        }
        // Reached only for null or non-label values, where identity comparison yields false.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun getName(): String {
        return labelText
    }

}
