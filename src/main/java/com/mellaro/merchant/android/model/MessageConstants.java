/*
 * String codes for message targets and actions, plus source-type and role codes. NotificationType
 * statically imports TargetType and ActionType and picks its title and template by an exact target
 * and action pair.
 */
package com.mellaro.merchant.android.model;

/**
 * 业务常量
 */
public class MessageConstants {


  /**
   * NotificationType matches these values with String.equals, so the case and spelling of an
   * incoming targetType must match exactly, e.g. "saleCommonPool".
   */
  public static class TargetType {

    /**
     * 动态
     */
    public static final String TARGET_DYNAMIC = "dynamic";
    /**
     * 订单
     */
    public static final String TARGET_ORDER = "order";

    /**
     * 入驻相关审核
     */
    public static final String TARGET_REGISTER = "register";

    /**
     * 商家信息修改审核
     */
    public static final String TARGET_MODIFY = "modify";

    /**
     * 入驻分销申请
     */
    public static final String TARGET_SALE_COMMON_POOL = "saleCommonPool";

    /**
     * 提现申请
     */
    public static final String TARGET_WITHDRAW = "withdraw";

    /**
     * 关注店铺
     */
    public static final String TARGET_SHOP = "shop";

    /**
     * 分销提成结算
     */
    public static final String TARGET_SALE = "sale";
  }

  /**
   * One action string can serve several targets: "pass" appears with modify, saleCommonPool and
   * withdraw, and "settle" with order and sale, so an action alone does not pick a notification.
   */
  public static class ActionType {

    /**
     * 评论
     */
    public static final String ACTION_COMMENT = "comment";
    /**
     * 点赞
     */
    public static final String ACTION_PRAISE = "praise";

    /**
     * 自提购买
     */
    public static final String ACTION_BUY = "buy";

    /**
     * 预定购买
     */
    public static final String ACTION_BUY_RESERVE = "buyReserve";

    /**
     * 售后
     */
    public static final String ACTION_REFUND = "refund";

    /**
     * 退款违约金
     */
    public static final String ACTION_WYJ = "wyj";

    /**
     * 通过审核
     */
    public static final String ACTION_PASS = "pass";

    /**
     * 拒绝审核
     */
    public static final String ACTION_REJECT = "reject";

    /**
     * 发货通知
     */
    public static final String ACTION_SHIPMENTS = "shipments";

    /**
     * 结算
     */
    public static final String ACTION_SETTLE = "settle";

    /**
     * 关注
     */
    public static final String ACTION_CONCERN = "concern";

  }

  /**
   * 消息来源类型
   */
  public static final String SOURCE_TYPE_ONE = "1";
  /**
   * These codes are strings, so comparing one with an int or an Integer through equals never
   * matches.
   */
  public static final String SOURCE_TYPE_THREE = "3";
  public static final String SOURCE_TYPE_FIVE = "5";
  public static final String SOURCE_TYPE_SIX = "6";

  /**
   * 角色
   */
  public static final String ROLE_ONE = "1"; // 买家角色
  public static final String ROLE_TWO = "2"; // 卖家
}
