/*
 * Base for multi-type list items. Each instance stores a row type code and the position and id of
 * its parent, and the class defines the codes for grid groups, shop rows and order rows; unlike
 * MutiType, it has no parent child count.
 */
package com.mellaro.merchant.android.model;

import com.elmetec.live.common.adapter.MultiTypeData;
import com.elmetec.live.common.util.annotation.Exclude;

public class MultiTypeBase implements MultiTypeData {

  /**
   * 4格, 2列宽
   */
  public static final int GROUP_4_30 = 30;
  /**
   * Shares the 30s range with GROUP_4_30, which keeps these codes apart from the 20s and 10s
   * groups.
   */
  public static final int GROUP_4_31 = 31;

  /**
   * 3格, 2列  2,1,1
   */
  public static final int GROUP_3_20 = 20;
  public static final int GROUP_3_21 = 21;
  public static final int GROUP_3_22 = 22;

  /**
   * 2格, 1列宽
   */
  public static final int GROUP_2_10 = 10;
  public static final int GROUP_2_11 = 11;
  public static final int GROUP_2_12 = 12;

  /**
   * 1格, 1列宽
   * 样式1
   */
  public static final int GROUP_1_0 = 0;
  /**
   * 样式2
   */
  public static final int GROUP_1_1 = 1;
  /**
   * 样式3
   */
  public static final int GROUP_1_2 = 2;

  /**
   * 1格, 1列宽
   * 样式1
   */
  public static final int GROUP_6_0 = 0;
  /**
   * 样式2
   */
  public static final int GROUP_6_1 = 1;
  /**
   * 样式3
   */
  public static final int GROUP_6_2 = 2;

  /**
   * 1格, 2列宽
   * 样式1
   */
  public static final int GROUP_8_0 = 0;
  /**
   * 样式2
   */
  public static final int GROUP_8_1 = 1;
  /**
   * 样式3
   */
  public static final int GROUP_8_2 = 2;

  /**
   * 1格, 1列宽
   * 样式1
   */
  public static final int GROUP_9_0 = 0;
  /**
   * 样式2
   */
  public static final int GROUP_9_1 = 1;
  /**
   * 样式3
   */
  public static final int GROUP_9_2 = 2;


  /**
   * 店铺 header
   */
  public static final int TYPE_SHOP_HEADER = 40;
  /**
   * 商品
   */
  public static final int TYPE_SHOP_MERCHANT = 41;
  /**
   * 店铺 footer
   */
  public static final int TYPE_SHOP_FOOTER = 42;

  /**
   * 订单 header
   */
  public static final int TYPE_ORDER_HEADER = 40;
  /**
   * 商品
   */
  public static final int TYPE_ORDER_MERCHANT = 41;
  /**
   * 订单 footer
   */
  public static final int TYPE_ORDER_FOOTER = 42;


  /**
   * Codes are not unique. The GROUP_1, GROUP_6, GROUP_8 and GROUP_9 styles all reuse 0, 1 and 2,
   * and the shop and order types both use 40, 41 and 42, so a switch on mutiType cannot tell them
   * apart and each list must draw from one set.
   */
  @Exclude
  protected int mutiType = 0;
  @Exclude
  protected int parentPosition = 0;
  /**
   * Stays null until set, while mutiType and parentPosition default to 0, so an item never given a
   * type reports the same value as GROUP_1_0.
   */
  @Exclude
  protected String parentId;

  @Override
  public int getMutiType() {
    return mutiType;
  }

  @Override
  public void setMutiType(int mutiType) {
    this.mutiType = mutiType;
  }

  @Override
  public int getParentPosition() {
    return parentPosition;
  }

  @Override
  public void setParentPosition(int parentPosition) {
    this.parentPosition = parentPosition;
  }

  @Override
  public String getParentId() {
    return parentId;
  }

  @Override
  public void setParentId(String parentId) {
    this.parentId = parentId;
  }
}
