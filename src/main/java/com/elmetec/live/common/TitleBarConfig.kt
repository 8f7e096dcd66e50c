package com.elmetec.live.common

/**
 * Title bar look shared by every BaseActivity; set once at start-up.
 */
object TitleBarConfig {
    var useToolBar: Boolean = true
    var toolBarBackgroundColor: Int = 0
    var toolBarTitleColor: Int = 0
    var backIcon: Int = 0
    var toolBarTextColor: Int = 0
}
