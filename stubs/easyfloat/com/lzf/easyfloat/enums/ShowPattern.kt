// Stand-in for EasyFloat's ShowPattern
package com.lzf.easyfloat.enums

enum class ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND
}
