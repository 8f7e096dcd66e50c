// Stand-in for Umeng share's SHARE_MEDIA platforms
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
