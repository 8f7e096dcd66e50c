// Stand-in for EasyFloat's FloatConfig: when a floating window shows, and the activities it stays hidden on
package com.lzf.easyfloat.data

import com.lzf.easyfloat.enums.ShowPattern

data class FloatConfig(
    var showPattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY,
    var needShow: Boolean = true,
    val filterSet: MutableSet<String> = mutableSetOf()
)
