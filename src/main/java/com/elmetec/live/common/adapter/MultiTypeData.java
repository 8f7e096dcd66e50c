/*
 * Accessors for an item's row type and for its parent's position and id.
 */
package com.elmetec.live.common.adapter;

public interface MultiTypeData {
    int getMutiType();

    void setMutiType(int mutiType);

    int getParentPosition();

    void setParentPosition(int parentPosition);

    String getParentId();

    void setParentId(String parentId);
}
