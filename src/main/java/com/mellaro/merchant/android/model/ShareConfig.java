/*
 * Share settings: a type code taken from TYPE_* and the target media, which defaults to WeChat;
 * the no-argument constructor leaves type at 0, the TYPE_NONE value.
 */
package com.mellaro.merchant.android.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享配置信息
 */
public class ShareConfig {

  /**
   * 一键分享
   */
  public static int TYPE_NONE = 0;

  /**
   * 微信选择分享形式
   */
  public static int TYPE_FIRST = 1;

  /**
   * 微信直接分享文本
   */
  public static int TYPE_SECOND = 2;

  public int type;

  public SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;

  public ShareConfig() {
  }

  public void setMedia(SHARE_MEDIA media) {
    this.media = media;
  }

  public ShareConfig(int type) {
    this.type = type;
  }

}
