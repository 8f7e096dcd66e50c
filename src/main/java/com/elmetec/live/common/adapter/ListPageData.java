/*
 * A page's items together with the page counters.
 */
package com.elmetec.live.common.adapter;

import java.util.List;

/**
 * One page of a paged list answer.
 */
public interface ListPageData<T> {
    List<T> getListData();

    boolean isEmpty();

    int getTotal();

    int getTotalPage();

    int getPageIndex();
}
