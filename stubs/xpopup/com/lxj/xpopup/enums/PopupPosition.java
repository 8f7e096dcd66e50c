// Stand-in for XPopup's PopupPosition
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom
}
