/*
 * Counts a page's items, and treats a null page or null list as having none.
 */
package com.elmetec.live.common.adapter;

public class ListPageDataUtils {
    /**
     * The number of items on the page; 0 when it has none.
     */
    public static int getTotal(ListPageData data) {
        return data == null || data.getListData() == null ? 0 : data.getListData().size();
    }
}
