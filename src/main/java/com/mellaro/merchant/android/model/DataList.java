/*
 * ArrayList that also serves as a single page of list data, returning itself as the list and 0 for
 * both page count and page index.
 */
package com.mellaro.merchant.android.model;

import com.elmetec.live.common.adapter.ListPageData;
import com.elmetec.live.common.adapter.ListPageDataUtils;

import java.util.ArrayList;
import java.util.List;

public class DataList<T> extends ArrayList<T> implements ListPageData<T> {

  @Override
  public boolean isEmpty() {
    return this.size() == 0;
  }

  public void setListData(List<T> t) {
    // Because the list is cleared first, a null argument leaves it empty before addAll throws.
    this.clear();
    this.addAll(t);
  }

  @Override
  public int getTotal() {
    return ListPageDataUtils.getTotal(this);
  }

  @Override
  public int getTotalPage() {
    return 0;
  }

  @Override
  public int getPageIndex() {
    return 0;
  }

  @Override
  public List<T> getListData() {
    return this;
  }
}
