/*
 * Holds one shared style for the title bar. Zero in any of the resource fields means keep the
 * layout's own value.
 */
package com.elmetec.live.common

/**
 * The app-wide title bar style that screens read when they build their toolbar.
 */
object TitleBarConfig {
    var useToolBar = true
    var toolBarBackgroundColor = 0
    var toolBarTitleColor = 0
    var backIcon = 0
    var toolBarTextColor = 0
}
