/*
 * Base bean for rows in a multi-type list. Each item carries its row type code plus the position,
 * id and child count of the parent it belongs to, and the TYPE_ORDER_* constants give the codes
 * for an order's header, shop and footer rows.
 */
package com.mellaro.merchant.android.dealer.bean;

import com.elmetec.live.common.adapter.MultiTypeData;
import com.elmetec.live.common.util.annotation.Exclude;

/**
 * Row-type holder for multi-type lists. mutiType starts at 0, so an item never given a type
 * reports 0.
 */
public class MutiType implements MultiTypeData {

    @Exclude
    protected int mutiType = 0;
    @Exclude
    protected int parentPosition = 0;
    /**
     * Stays null until setParentId is called, so readers must handle a missing parent id.
     */
    @Exclude
    protected String parentId;
    /**
     * Starts at 1, unlike the other fields, and its accessors are not among the MultiTypeData
     * overrides, so only callers using this class directly see it.
     */
    @Exclude
    protected int parentChildCount = 1;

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

    public int getParentChildCount() {
        return parentChildCount;
    }

    public void setParentChildCount(int parentChildCount) {
        this.parentChildCount = parentChildCount;
    }

    /**
     * 订单 header
     */
    public static final int TYPE_ORDER_HEADER = 40;
    /**
     * 店铺
     */
    public static final int TYPE_ORDER_MERCHANCE = 41;
    /**
     * 订单 footer
     */
    public static final int TYPE_ORDER_FOOTER = 42;
}
