/*
 * Maps a message's target type and action to a notification title and a format template, looked up
 * by the exact pair. Templates are returned with their %s placeholders still unfilled.
 */
package com.mellaro.merchant.android.model;

import static com.mellaro.merchant.android.model.MessageConstants.ActionType.*;
import static com.mellaro.merchant.android.model.MessageConstants.TargetType.*;

/**
 * 消息通知业务类型
 */
public enum NotificationType {

  DYNAMIC_COMMENT(TARGET_DYNAMIC, ACTION_COMMENT, "动态通知", "%s 评论了你的动态 %s"),
  DYNAMIC_PRAISE(TARGET_DYNAMIC, ACTION_PRAISE, "动态通知", "%s 点赞了你的动态 %s"),
  ORDER_BUY(TARGET_ORDER, ACTION_BUY, "下单通知", "%s 在你的店铺下单了,订单号 %s"),
  ORDER_BUY_RESERVE(TARGET_ORDER, ACTION_BUY_RESERVE, "下单通知", "%s 在你的店铺下单了,订单号 %s"),
  ORDER_REFUND(TARGET_ORDER, ACTION_REFUND, "售后通知", "%s 在订单 %s 中发起了退款申请"),
  ORDER_SHIPMENTS(TARGET_ORDER, ACTION_SHIPMENTS, "发货通知", "%s 提醒您尽快发货,订单号 %s"),
  /**
   * Templates differ in how many %s slots they have: this one has one, WITHDRAW_PASS none and most
   * others two, so the number of values to fill follows the chosen constant.
   */
  ORDER_SETTLE(TARGET_ORDER, ACTION_SETTLE, "结算通知", "您的订单号 %s 货款已入账"),
  ORDER_WYJ_REFUND(TARGET_ORDER, ACTION_WYJ, "退款违约金到账通知", " %s 用户在订单 %s 发起的退款违约金已入账"),
  MODIFY_PASS(TARGET_MODIFY, ACTION_PASS, "商家信息审核通知", "您的商家信息修改申请审核已通过"),
  MODIFY_REJECT(TARGET_MODIFY, ACTION_REJECT, "商家信息审核通知", "您的商家信息修改申请审核未通过,未通过原因【%s】"),
  SALE_POOL_PASS(TARGET_SALE_COMMON_POOL, ACTION_PASS, "审核通知", "您的加入分销公共池申请审核已通过"),
  SALE_POOL_REJECT(TARGET_SALE_COMMON_POOL, ACTION_REJECT, "审核通知", "您的加入分销公共池申请审核未通过,未通过原因【%s】"),
  WITHDRAW_PASS(TARGET_WITHDRAW, ACTION_PASS, "提现审核通知", "您的提现申请审核已通过，预计一个工作日内到账"),
  SHOP_CONCERN(TARGET_SHOP, ACTION_CONCERN, "关注通知", "%s 关注了你的店铺"),
  SALE_SETTLE(TARGET_SALE, ACTION_SETTLE, "佣金结算通知", "您有一笔佣金已结算,订单号 %s"),
  ;

  private String targetType;
  private String action;
  private String template;
  private String title;

  /**
   * Arguments come as title then template, while the fields are declared template then title, so
   * keep the argument order when adding constants.
   */
  NotificationType(String targetType, String action, String title, String template) {
    this.targetType = targetType;
    this.action = action;
    this.template = template;
    this.title = title;
  }

  /**
   * Linear scan that returns the first constant whose target and action both equal the arguments;
   * with no match, including a null argument, it returns an empty string. Example: ("order",
   * "settle") yields ORDER_SETTLE's template, which has one %s.
   */
  public static String getContentTemplate(String targetType, String action) {
    for (NotificationType type : values()) {
      if (type.targetType.equals(targetType) && type.action.equals(action)) {
        return type.template;
      }
    }
    return "";
  }

  public static String getTitle(String targetType, String action) {
    for (NotificationType type : values()) {
      if (type.targetType.equals(targetType) && type.action.equals(action)) {
        return type.title;
      }
    }
    return "";
  }
}
